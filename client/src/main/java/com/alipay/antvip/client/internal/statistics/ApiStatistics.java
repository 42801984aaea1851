/*
 * Counts queries per domain in four outcome buckets (success, not-exist, fail, degrade) and writes
 * them to the API statistics logger. The stat methods may be called from many threads and only
 * ever create counters and increment them. printStatInfo merges a snapshot of all four maps into
 * one entry per domain and logs a summary line and then a detail line. printAndClearStatInfo does
 * the same and then starts every bucket from empty.
 */
package com.alipay.antvip.client.internal.statistics;

import com.alipay.antvip.client.internal.log.Loggers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ApiStatistics {

	/**
	 * Each map goes from domain to a running counter; a domain appears only after its first call
	 * in that bucket.
	 */
	private ConcurrentHashMap<String, AtomicLong> successQuery = new ConcurrentHashMap<String, AtomicLong>();
	private ConcurrentHashMap<String, AtomicLong> notExistQuery = new ConcurrentHashMap<String, AtomicLong>();
	private ConcurrentHashMap<String, AtomicLong> failQuery = new ConcurrentHashMap<String, AtomicLong>();
	private ConcurrentHashMap<String, AtomicLong> degradeQuery = new ConcurrentHashMap<String, AtomicLong>();

	/**
	 * 记录统计
	 */
	public void statNotExist(String domain) {
		stat(notExistQuery, domain);
	}

	public void statSuccess(String domain) {
		stat(successQuery, domain);
	}

	public void statFail(String domain) {
		stat(failQuery, domain);
	}

	public void statDegrade(String domain) {
		stat(degradeQuery, domain);
	}

	private synchronized void stat(ConcurrentHashMap<String, AtomicLong> map, String domain) {
		// The plain get handles the common case; on a miss, putIfAbsent decides which of two
		// racing threads' counters is kept, so no increment lands on a discarded counter.
		AtomicLong count = map.get(domain);
		if (count == null) {
			count = new AtomicLong(0);
			AtomicLong previous = map.putIfAbsent(domain, count);
			if (previous != null) {
				count = previous;
			}
		}
		count.incrementAndGet();
	}

	/**
	 * 打印统计信息
	 */
	public void printStatInfo() {
		long domainCount = 0;
		long queryCount = 0;
		// Keyed by domain, so a domain seen in several buckets is merged into one StatEntry and
		// counted once in domainCount.
		Map<String, StatEntry> map = new HashMap<String, StatEntry>();
		for (Map.Entry<String, AtomicLong> entry : successQuery.entrySet()) {
			String domain = entry.getKey();
			AtomicLong count = entry.getValue();
			StatEntry statEntry = map.get(domain);
			if (statEntry == null) {
				statEntry = new StatEntry();
				map.put(domain, statEntry);
			}
			statEntry.successCount = count.longValue();
			// queryCount sums every bucket across all domains, e.g. 5 successes and 1 failure on
			// one domain give 6.
			queryCount += statEntry.successCount;
		}
		for (Map.Entry<String, AtomicLong> entry : notExistQuery.entrySet()) {
			String domain = entry.getKey();
			AtomicLong count = entry.getValue();
			StatEntry statEntry = map.get(domain);
			if (statEntry == null) {
				statEntry = new StatEntry();
				map.put(domain, statEntry);
			}
			statEntry.notExistCount = count.longValue();
			queryCount += statEntry.notExistCount;
		}
		for (Map.Entry<String, AtomicLong> entry : failQuery.entrySet()) {
			String domain = entry.getKey();
			AtomicLong count = entry.getValue();
			StatEntry statEntry = map.get(domain);
			if (statEntry == null) {
				statEntry = new StatEntry();
				map.put(domain, statEntry);
			}
			statEntry.failCount = count.longValue();
			queryCount += statEntry.failCount;
		}
		for (Map.Entry<String, AtomicLong> entry : degradeQuery.entrySet()) {
			String domain = entry.getKey();
			AtomicLong count = entry.getValue();
			StatEntry statEntry = map.get(domain);
			if (statEntry == null) {
				statEntry = new StatEntry();
				map.put(domain, statEntry);
			}
			statEntry.degradeCount = count.longValue();
			queryCount += statEntry.degradeCount;
		}
		domainCount = map.size();
		// Summary line first, then the detail line; both go only to the API statistics logger.
		Loggers.API_STATISTICS.info("[summary] totalQueryDomains:%s, totalQueryCount:%s",
				new Object[] { domainCount, queryCount });
		StringBuilder statStr = new StringBuilder();
		for (Map.Entry<String, StatEntry> entry : map.entrySet()) {
			// Each domain becomes "domain:success,notExist,fail,degrade;", e.g. "a.com:5,0,1,0;";
			// buckets a domain never hit show 0.
			statStr.append(entry.getKey()).append(':');
			statStr.append(entry.getValue().successCount).append(',');
			statStr.append(entry.getValue().notExistCount).append(',');
			statStr.append(entry.getValue().failCount).append(',');
			statStr.append(entry.getValue().degradeCount).append(';');
		}
		Loggers.API_STATISTICS.info("[detail] %s", new Object[] { statStr });
	}

	public synchronized void printAndClearStatInfo() {
		// The totals are logged first, then each bucket is replaced with a fresh map, so the next
		// print covers only queries counted after this point; holding the lock that stat takes,
		// no count lands in a map after its snapshot.
		printStatInfo();
		successQuery = new ConcurrentHashMap<String, AtomicLong>();
		notExistQuery = new ConcurrentHashMap<String, AtomicLong>();
		failQuery = new ConcurrentHashMap<String, AtomicLong>();
		degradeQuery = new ConcurrentHashMap<String, AtomicLong>();
	}

	/**
	 * Per-domain totals for one print; fields start at 0, so a bucket with no counter for the
	 * domain reports zero.
	 */
	private static class StatEntry {
		long successCount;
		long notExistCount;
		long failCount;
		long degradeCount;
	}

}
