/*
 * Scores candidates in updateRanking in three steps. First it zeroes every candidate's weight and
 * indexes the candidates by package name in a reused map. Then it walks the history from last
 * entry to first, adding each matching record's weight times a decaying factor. Finally it sorts
 * the list in place using RankedResolveInfo.compareTo, which puts higher weights first.
 */
package com.mivorio.dev301684.app287551;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ranks the candidate target activities based on their frequency and recency in the usage history.
 * The most frequently and recently used activities will receive the highest ranks.
 */
final class HistoryWeightRanker implements RankUpdateListener {

    /**
     * Reused across calls and cleared at the start of each ranking, so entries never carry over
     * between calls.
     */
    private final Map weightsByPackage; // Map<String, RankedResolveInfo>
    final ShareActivityModel owner;
    
    HistoryWeightRanker(ShareActivityModel owner) {
        this.owner = owner;
        this.weightsByPackage = new HashMap();
    }

	@Override
	@SuppressWarnings("unchecked")
	public final void updateRanking(List candidateTargets, List usageHistory) {
        final Map weightsByPackage = this.weightsByPackage;
        weightsByPackage.clear();
        int candidateTargetsCount = candidateTargets.size();
        for (int i = 0; i < candidateTargetsCount; i++) {
			RankedResolveInfo rankInfo = (RankedResolveInfo) candidateTargets.get(i);
            rankInfo.weight = 0.0f;
            // If two candidates share a package, the later one replaces the earlier in the map,
            // and only the later one receives history weight.
            weightsByPackage.put(rankInfo.resolveInfo.activityInfo.packageName, rankInfo);
        }

        float weight = 1.0f;
        final float decay = 0.95f;
        int usageHistoryCount = usageHistory.size() - 1;
        // The last history entry gets factor 1. The factor shrinks by 0.95 only after a record
        // matches a candidate. Three matching records of weight 1 give 1 + 0.95 + 0.9025 = 2.8525.
        for (int i = usageHistoryCount; i >= 0; i--) {
			final ActivityUsageRecord usageRecord = (ActivityUsageRecord) usageHistory.get(i);
            final RankedResolveInfo targetDetails = (RankedResolveInfo)weightsByPackage.get(usageRecord.component.getPackageName());
            if (targetDetails != null) {
                targetDetails.weight += usageRecord.weight * weight;
                weight *= decay;
            }
        }

        Collections.sort(candidateTargets);
    }
}
