/*
 * Splits a network string into its first segment and a list of address entries.
 */
package com.dorvania.yicamera.bean;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class NetworkEntry {
	public String address;
	public int priority;
	public int rate;

	public static Pair<String, List<NetworkEntry>> parse(String network) {
		String cloud = "";
		List<NetworkEntry> dataList = new ArrayList<>();
		try {
			String[] prefix = network.split(";");
			if (prefix.length > 0) {
				cloud = prefix[0];
			}

			for (int i = 1; i < prefix.length; i++) {
				NetworkEntry entry = new NetworkEntry();
				String[] temp = prefix[i].split("_");
				String address = temp[0];
				String[] address2 = address.split("\\.");
				// Mask the first two octets of an IPv4 address
				if (address2 != null && address2.length == 4) {
					entry.address = "*.*." + address2[2] + "." + address2[3];
				} else {
					entry.address = address;
				}
				entry.rate = Integer.valueOf(temp[1]);
				entry.priority = Integer.valueOf(temp[2]);
				dataList.add(entry);
			}
		} catch (Exception e) {

		}
		return new Pair<>(cloud, dataList);
	}
}
