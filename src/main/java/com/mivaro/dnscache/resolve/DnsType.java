package com.mivaro.dnscache.resolve;

/**
 * Constants are compared by identity (==), which works because the constructor is private and only
 * these four instances exist.
 */
public final class DnsType {
	public static final DnsType ZDNS = new DnsType(1, "zdns");
	public static final DnsType SNDNS = new DnsType(2, "sndns");
	public static final DnsType JXDNS = new DnsType(3, "jxdns");
	public static final DnsType UDP53 = new DnsType(99, "udp53");
	public int type;
	public String name;

	private DnsType(int type, String name) {
		this.type = type;
		this.name = name;
	}

	/**
	 * Maps a stored number back to its constant. Any other number gives null.
	 */
	public static DnsType fromType(int type) {
		switch (type) {
		case 1:
			return DnsType.ZDNS;
		case 2:
			return DnsType.SNDNS;
		case 3:
			return DnsType.JXDNS;
		case 99:
			return DnsType.UDP53;
		default:
			return null;
		}
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("DnsType{type=");
		sb.append(type);
		sb.append(", name='");
		sb.append(name);
		sb.append('\'');
		sb.append('}');
		return sb.toString();
	}
}
