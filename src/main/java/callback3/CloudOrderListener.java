/*
 * Notified with the affected order object when an order is created or cancelled.
 */
package callback3;

import com.dorvania.yicamera.bean.CloudOrderInfo;

public interface CloudOrderListener {
    void onOrderCreated(CloudOrderInfo order);

    void onOrderCancelled(CloudOrderInfo order);

}
