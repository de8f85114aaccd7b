/*
 * Pairs a resolved share target with a mutable ranking weight. compareTo orders entries by
 * descending weight for Collections.sort. equals and hashCode look only at the weight, so
 * different targets with equal weights compare equal.
 */
package com.mivorio.dev301684.app287551;

import android.content.pm.ResolveInfo;

import java.math.BigDecimal;

public final class RankedResolveInfo implements Comparable {
	public final ResolveInfo resolveInfo;
	public float weight;
	final ShareActivityModel owner;
	public RankedResolveInfo(ShareActivityModel owner, ResolveInfo pkg) { this.owner = owner; resolveInfo = pkg; }
	@Override
	public final int compareTo(Object another) {
		// For non-negative floats, the int bit patterns order the same way as the values. 1.0f
		// (0x3F800000) against 2.0f (0x40000000) gives a positive result, so 2.0f sorts first.
		return Float.floatToIntBits(((RankedResolveInfo) another).weight) - Float.floatToIntBits(this.weight);
	}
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
		RankedResolveInfo other = (RankedResolveInfo) obj;
		if (Float.floatToIntBits(weight) != Float.floatToIntBits(other.weight)) {
			return false;
		}
		return true;
	}
	@Override
	public final int hashCode() {
		return 31 + Float.floatToIntBits(weight);
	}
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		builder.append("resolveInfo:").append(resolveInfo.toString());
		builder.append("; weight:").append(new BigDecimal(weight));
		builder.append("]");
		return builder.toString();
	}
}
