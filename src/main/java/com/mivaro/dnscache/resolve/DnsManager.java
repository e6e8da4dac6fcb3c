package com.mivaro.dnscache.resolve;

import com.mivaro.dnscache.model.DnsRequest;
import com.mivaro.dnscache.net.networktype.NetworkTypeManager;
import com.mivaro.dnscache.request.HttpDnsResolver;
import com.mivaro.dnscache.request.HttpDnsResolver2;
import com.mivaro.dnscache.request.JxHttpDnsResolver;
import com.mivaro.dnscache.request.UdpDnsResolver;
import com.mivaro.dnscache.util.HttpDnsUtils;

import java.util.Iterator;
import java.util.List;

/**
 * dns主控制类
 */
public final class DnsManager implements DnsResolver {
	/**
	 * Records which source answered last, so later calls start from it.
	 */
	static final class ResolveMode {
		public static final int PRIMARY = 1;
		public static final int SECONDARY = 2;
		public static final int TERTIARY = 3;
		private static final int[] VALUES = { PRIMARY, SECONDARY, TERTIARY };

		protected ResolveMode() {
		}
	}
	private volatile boolean initialized;
	private boolean dualStack = false;

	/**
	 * 1-PriDns；当前使用主dns(主dns优先策略)，用于智能切换判断 2-SlaDns 3-THIRD Dns
	 * 
	 */
	private volatile int resolveMode;
	public DnsSource firstPrior = null;
	public DnsSource secondPrior = null;
	public DnsSource thirdPrior = null;

	public DnsManager() {
		initialized = false;
		resolveMode = ResolveMode.PRIMARY;
	}

	/**
	 * dns Resolver 初始化
	 */
	@Override
	public final void init(DnsType priDns, DnsType slaDns, boolean usingUdpDns, boolean userDualStack) {
		HttpDnsUtils.logInfo("dns mgr init...before: " + initialized);

		// Later calls are ignored once a primary source exists. If no primary could be created,
		// init may run again.
		if (initialized && firstPrior != null) {
			return;
		}

		initialized = true;
		dualStack = userDualStack;

		// -------------优先级从高到低---------------
		firstPrior = createResolver(priDns, true);
		secondPrior = createResolver(slaDns, false);

		if (usingUdpDns) {
			thirdPrior = new UdpDnsResolver();
		}
	}

	/**
	 * Gives null for UDP53 and any unlisted type. resolve refuses to run without a primary.
	 */
	private static DnsSource createResolver(DnsType type, boolean isPrimaryDns) {
		DnsSource ret = null;
		if (type == DnsType.ZDNS) {
			ret = new HttpDnsResolver2(isPrimaryDns);
		} else if (type == DnsType.SNDNS) {
			ret = new HttpDnsResolver(isPrimaryDns);
		} else if (type == DnsType.JXDNS) {
			ret = new JxHttpDnsResolver(isPrimaryDns);
		}
		return ret;
	}

	/**
	 * 单域名解析
	 */
	@Override
	public final DnsRequest resolve(String domain,
			boolean stopFetchAlways) {
		if (firstPrior == null) {
			HttpDnsUtils.logWarn("Please init dnsDp, then request");
			return null;
		}

		if (!NetworkTypeManager.NetworkMonitor.isNetworkAvailable()) {
			return null;
		}

		// ------------------优先级顺序1st 2nd 3rd解析--------------
		DnsRequest result = null;

		// The primary is tried only in PRIMARY mode. After a fallback succeeds, later calls go
		// straight to the source that last worked.
		if (resolveMode == ResolveMode.PRIMARY) {
			result = firstPrior.resolve(domain, stopFetchAlways);
		}

		if (!isEmptyResult(result) && resolveMode != ResolveMode.PRIMARY) {
			resolveMode = ResolveMode.PRIMARY; // 当前使用主dns
		}

		if (isEmptyResult(result) && secondPrior != null) {
			// In TERTIARY mode the secondary is skipped, so the third source keeps serving until
			// it fails.
			if (resolveMode == ResolveMode.PRIMARY || resolveMode == ResolveMode.SECONDARY) {
				result = secondPrior.resolve(domain, stopFetchAlways);
				if (!isEmptyResult(result) && resolveMode != ResolveMode.SECONDARY) {
					resolveMode = ResolveMode.SECONDARY;
				}
			}
		}

		// The third source is tried in any mode whenever nothing has answered yet.
		if (isEmptyResult(result) && thirdPrior != null) {
			result = thirdPrior.resolve(domain, stopFetchAlways);
			if (!isEmptyResult(result) && resolveMode != ResolveMode.TERTIARY) {
				resolveMode = ResolveMode.TERTIARY;
			}
		}

		if (!isEmptyResult(result)) {
			// Successful results are stamped with the carrier of the current network.
			result.localhostSp = NetworkTypeManager.getInstance().getDeviceSp();
			return result;
		} else {
			// A complete failure resets the mode so the next call starts again from the primary.
			resolveMode = ResolveMode.PRIMARY; // set dns mode to default mode
			return null;
		}
	}

	/**
	 * 多域名解析，单线程
	 */
	@Override
	public final List resolveAll(List domains, boolean stopFetchAlways) {
		// -------------前置参数判断---------------
		if (firstPrior == null) {
			HttpDnsUtils.logWarn("Please init dnsDp, then request");
			return null;
		}

		if (!NetworkTypeManager.NetworkMonitor.isNetworkAvailable()) {
			return null;
		}

		// ------------------优先级顺序1st 2nd 3rd解析--------------
		List result = null;

		// 当前使用主dns
		if (resolveMode == ResolveMode.PRIMARY) {
			result = firstPrior.resolveAll(domains, stopFetchAlways);
		}

		if (!isEmptyList(result) && resolveMode != ResolveMode.PRIMARY) {
			resolveMode = ResolveMode.PRIMARY;
		}

		// A non-empty list counts as success even if it covers only some of the domains.
		if (isEmptyList(result) && secondPrior != null) {
			if (resolveMode == ResolveMode.PRIMARY || resolveMode == ResolveMode.SECONDARY) {
				result = secondPrior.resolveAll(domains, stopFetchAlways);
				if (!isEmptyList(result) && resolveMode != ResolveMode.SECONDARY) {
					resolveMode = ResolveMode.SECONDARY;
				}
			}
		}

		if (isEmptyList(result) && thirdPrior != null) {
			result = thirdPrior.resolveAll(domains, stopFetchAlways);
			if (!isEmptyList(result) && resolveMode != ResolveMode.TERTIARY) {
				resolveMode = ResolveMode.TERTIARY;
			}
		}

		// ------------结果集填充返回--------------
		if (!isEmptyList(result)) {
			// Every returned request is stamped with the same current carrier.
			String deviceSp = NetworkTypeManager.getInstance().getDeviceSp();
			DnsRequest dnsRequest = null;
			Iterator items = result.iterator();
			while (items.hasNext()) {
				dnsRequest = (DnsRequest) items.next();
				dnsRequest.localhostSp = deviceSp;
			}
			return result;
		} else {
			resolveMode = ResolveMode.PRIMARY;
			return null;
		}
	}

	/**
	 * 用于判断DNS解析，失败才切换到备份DNS 空结果不缓存
	 */
	public static boolean isEmptyResult(DnsRequest result) {
		// Null, a missing address list or an empty one all count as failure. That triggers
		// fallback and keeps the result out of the cache.
		if (result == null || result.dns == null || result.dns.size() == 0) {
			return true;
		}

		return false;
	}

	public static boolean isEmptyList(List result) {
		if (result == null || result.size() == 0) {
			return true;
		}

		return false;
	}
}
