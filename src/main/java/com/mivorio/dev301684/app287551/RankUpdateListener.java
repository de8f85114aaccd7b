/*
 * Contract for ordering a list of targets from a usage history; HistoryWeightRanker implements it.
 */
package com.mivorio.dev301684.app287551;

import java.util.List;

public interface RankUpdateListener {
	void updateRanking(List targetRanking, List usageHistory);
}
