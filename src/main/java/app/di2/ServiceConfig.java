/*
 * Immutable value holding a consumer id, service name, version, version key and a boolean flag.
 * The five-argument constructor stores them as given, and the six-argument one lets a bit mask
 * reset the optional ones to defaults. equals, hashCode and toString all cover the same five
 * fields.
 */
package app.di2;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceConfig {
	public final String consumerId;
	public final String name;
	public final String version;
	public final String versionKey;
	public final boolean shouldAddPerimeterXHeaders;

	// Default-argument constructor: bits 0x2, 0x4 and 0x8 of mask reset name, version and versionKey to null; bit 0x10 of mask resets the flag to false
	public ServiceConfig(String consumerId, String serviceName, String serviceVersion, String rcServiceVersion, boolean shouldAddPerimeterXHeaders, int mask) {
		// consumerId is required by both constructors; the other three strings may be null.
		Intrinsics.checkNotNullParameter(consumerId, "consumerId");
		// Each string argument is kept unless its mask bit is set, in which case it defaults
		// to null.
		boolean addPerimeterXHeaders = (mask & 0x10) != 0 ? false : shouldAddPerimeterXHeaders;
		this.consumerId = consumerId;
		this.name = (mask & 0x2) != 0 ? null : serviceName;
		this.version = (mask & 0x4) != 0 ? null : serviceVersion;
		this.versionKey = (mask & 0x8) != 0 ? null : rcServiceVersion;
		this.shouldAddPerimeterXHeaders = addPerimeterXHeaders;
	}

	public ServiceConfig(String consumerId, String serviceName, String serviceVersion, String rcServiceVersion, boolean shouldAddPerimeterXHeaders) {
		Intrinsics.checkNotNullParameter(consumerId, "consumerId");
		this.consumerId = consumerId;
		this.name = serviceName;
		this.version = serviceVersion;
		this.versionKey = rcServiceVersion;
		this.shouldAddPerimeterXHeaders = shouldAddPerimeterXHeaders;
	}

	@Override
	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof ServiceConfig) {
				ServiceConfig other = (ServiceConfig) o;
				// Intrinsics.areEqual treats two nulls as equal, so configs whose optional strings
				// are both null still compare equal.
				if (Intrinsics.areEqual(consumerId, other.consumerId) && Intrinsics.areEqual(name, other.name) && Intrinsics.areEqual(version, other.version) && Intrinsics.areEqual(versionKey, other.versionKey)
						&& shouldAddPerimeterXHeaders == other.shouldAddPerimeterXHeaders) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		String consumerId = this.consumerId;
		// Each field's hash is added and the sum multiplied by 31, with null strings counting as
		// 0; with name, version and versionKey null and the flag true, the result is
		// consumerId.hashCode() times 31^4 plus 1.
		int result = (consumerId != null ? consumerId.hashCode() : 0) * 31;
		String name = this.name;
		result = (result + (name != null ? name.hashCode() : 0)) * 31;
		String version = this.version;
		result = (result + (version != null ? version.hashCode() : 0)) * 31;
		String versionKey = this.versionKey;
		result = (result + (versionKey != null ? versionKey.hashCode() : 0)) * 31;
		int flag = this.shouldAddPerimeterXHeaders ? 1 : 0;
		return result + (flag != 0 ? 1 : flag);
	}

	@Override
	public String toString() {
		// Lists the fields in declaration order after the label "Service(", e.g.
		// Service(consumerId=c, name=null, version=null, ...).
		return "Service(consumerId=" + consumerId + ", name=" + name + ", version=" + version + ", versionKey=" + versionKey
				+ ", shouldAddPerimeterXHeaders=" + shouldAddPerimeterXHeaders + ")";
	}
}
