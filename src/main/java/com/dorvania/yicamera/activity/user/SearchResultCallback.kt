/*
 * Applies a customer-service search reply to the activity. Code 20000 hands result.questions to
 * the rvSearchContent adapter and shows llSearchContent. Any other success code, and any failure,
 * hide that panel and show llNoSearchContent.
 */
package com.dorvania.yicamera.activity.user

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.bean.CustomerService
import com.dorvania.yicamera.http.v2.HttpCallback

class SearchResultCallback(val activity: MyCustomerServiceActivity) : HttpCallback<CustomerService>() {

    override fun onSuccess(successCode: Int, result: CustomerService) {
        // 20000 means the search returned results
        if (successCode == 20000) {
            // The hard cast throws if the adapter is unset or not a SearchContentAdapter, so the
            // activity must attach one before replies arrive.
            val adapter = activity.findViewById<RecyclerView>(R.id.rvSearchContent).adapter as MyCustomerServiceActivity.SearchContentAdapter
            adapter.setContents(result.questions)
            activity.findViewById<LinearLayout>(R.id.llSearchContent).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.llNoSearchContent).visibility = View.GONE
        } else {
            activity.findViewById<LinearLayout>(R.id.llSearchContent).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.llNoSearchContent).visibility = View.VISIBLE
        }
    }

    /**
     * errorCode and errorInfo are unused, so every failure shows the same empty state as a reply
     * with no results.
     */
    override fun onFailure(errorCode: Int, errorInfo: Bundle?) {
        activity.findViewById<LinearLayout>(R.id.llSearchContent).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.llNoSearchContent).visibility = View.VISIBLE
    }
}
