/*
 * Probes a server address through the P2P library and reports a percentage bucket to statistics.
 * run sends the probe with a 4096-byte reply buffer and parses the reply into NetworkEntry items.
 * It sums their rate and priority fields and maps priority over rate as a percentage to one of the
 * RANGE labels, which is reported with location and network type. Nothing is reported when the
 * probe yields no usable length, when the rate sum is not positive, or when the percentage exceeds
 * 100.
 */
package app.alert;

import android.content.Context;
import android.text.TextUtils;

import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.NetworkEntry;
import com.p2p.pppp_api.PPPP_APIs;
import com.tutk.IOTC.Packet;
import com.syvolin.log.AntsLog;

import java.util.List;

public class TnpUdpTestTask implements Runnable {
	public static final String TAG = "TnpUDPTestAsyncTask";
	
	public static final String PROBE_CODE_1 = "MNFFJLLGINFJKGHDOCFOPEELGFCHFAHOHOEILAJKIOBNCBADPNIOBDMAPCDDADKJOIKADEPOMEDOANDCBM";
	public static final String PROBE_CODE_2 = "MNFFJLLHIFEHKHHCOAEKPMEKGCCAFHHJHJEPLPIPIAAMDJBHPGJIAHNHOHCGBMLGPPKNDNONNNDKAPCJ";
	public static final String PROBE_CODE_3 = "MNFFJLLCIEFAKMGGPAFDPLFJHECIEEGKHGECKEIIILAHDCBLPOJAAPNPOPCJBJKNPLKPDAOANDDCAECC";
	public static final String REGION_NA = "NA";
	public static final String REGION_EU = "EU";
	public static final String REGION_AS = "AS";

	public static final String NETWORK_3G = "3G";
	public static final String NETWORK_WIFI = "WIFI";

	/**
	 * Interval labels, where "(20,50]" means above 20 and at most 50.
	 */
	public static final String RANGE_0 = "[0]";
	public static final String RANGE_0_20 = "(0,20]";
	public static final String RANGE_20_50 = "(20,50]";
	public static final String RANGE_50_80 = "(50,80]";
	public static final String RANGE_80_100 = "(80,100]";
	
	public String location;
	public String networkType;
	public String serverAddress;
	public Context context;
	
	public TnpUdpTestTask(Context context, String location, String serverAddress, String networkType) {
		this.context = context;
		this.location = location;
		this.serverAddress = serverAddress;
		this.networkType = networkType;
	}
	
	@Override
	public void run() {
		byte[] bServerTime = new byte[4096];
		int r = PPPP_APIs.PPPP_Probe(serverAddress, 10, bServerTime, bServerTime.length);
		String strRange = "";
		// r is the number of reply bytes. A zero or negative value, or one larger than the buffer,
		// skips parsing.
		if (r > 0 && r <= bServerTime.length) {
			String msg = Packet.byteArrayToString(bServerTime, r);
			// Casts through the raw List to get a typed list from the pair's second element.
			List<NetworkEntry> entries = (List<NetworkEntry>) (List) NetworkEntry.parse(msg).second;
			
			double receiveSum = 0.0;
			double sendSum = 0.0;
			for (NetworkEntry entry: entries) {
				sendSum += entry.rate;
				receiveSum += entry.priority;
			}
			if(sendSum>0){
				// Example: priority sum 3 over rate sum 4 gives 75, which falls in "(50,80]". A
				// value above 100 matches no branch and leaves strRange empty.
				double percent= receiveSum/sendSum * 100;
				if(percent==0){
					strRange = RANGE_0;
				}else if(percent>0&&percent<=20){
					strRange = RANGE_0_20;
				}else if(percent>20&&percent<=50){
					strRange = RANGE_20_50;
				}else if(percent>50&&percent<=80){
					strRange = RANGE_50_80;
				}else if(percent>80&&percent<=100){
					strRange = RANGE_80_100;
				}
				AntsLog.d(TAG, "percent:"+percent+", receive/send:" + receiveSum + "/" + sendSum);
			}
		}

		// An empty range means no usable measurement, so nothing is sent.
		if(!TextUtils.isEmpty(strRange)) {
			AntsLog.d(TAG, "location:" + location + ", networkType:" + networkType + ", range:" + strRange);
			StatisticHelper.reportUdpTest(context, location, networkType, strRange);
		}
	}

}
