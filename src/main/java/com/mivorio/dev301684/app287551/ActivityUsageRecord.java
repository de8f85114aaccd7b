/*
 * Immutable record of one launch choice: the target component, a timestamp and a weight.
 * HistoryWeightRanker reads the component's package and the weight from a history list to score
 * candidates. equals, hashCode and toString cover all three fields, so two records are equal only
 * when component, time and weight all match.
 */
package com.mivorio.dev301684.app287551;

import android.content.ComponentName;

import java.math.BigDecimal;

/**
 * Description of a choice that was made to launch an activity or action. This is used for
 * history-based weighting.
 *
 */
public final class ActivityUsageRecord {
	
	public final ComponentName component;
	public final long time;
	public final float weight;
	
	/**
	 * ComponentName.unflattenFromString returns null for a string without a "/" separator, so
	 * component can be null here; equals and hashCode treat that case explicitly.
	 */
	public ActivityUsageRecord(String activityName, long time, float weight) { this(ComponentName.unflattenFromString(activityName), time, weight); }
	public ActivityUsageRecord(ComponentName component, long time, float weight) { this.component = component; this.time = time; this.weight = weight; }
	
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ActivityUsageRecord other = (ActivityUsageRecord) obj;
		if (component == null) {
			if (other.component != null) {
				return false;
			}
		} else if (!component.equals(other.component)) {
			return false;
		}
		if (time != other.time) {
			return false;
		}
		// Comparing bit patterns makes NaN equal to NaN and 0.0f differ from -0.0f, consistent
		// with hashCode.
		if (Float.floatToIntBits(weight) != Float.floatToIntBits(other.weight)) {
			return false;
		}
		return true;
	}
	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((component == null) ? 0 : component.hashCode());
		// Folds the 64-bit time into an int by XORing its high and low halves.
		result = prime * result + (int) (time ^ (time >>> 32));
		result = prime * result + Float.floatToIntBits(weight);
		return result;
	}
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		builder.append("; activity:").append(component);
		builder.append("; time:").append(time);
		// BigDecimal prints the float's exact binary value, so a weight of 0.1f appears as
		// 0.100000001490116119384765625.
		builder.append("; weight:").append(new BigDecimal(weight));
		builder.append("]");
		return builder.toString();
	}
}
