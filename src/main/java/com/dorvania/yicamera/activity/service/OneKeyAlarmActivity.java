/*
 * Shows three fixed emergency numbers and a swipeable list of user contacts, and manages the
 * contacts through LiveDataBinder calls. Tapping a fixed row or a contact's icon opens the dialer
 * with that number. The menu button opens ContactAddDialogFragment for a new contact, a row's edit
 * icon opens it with that contact, and the item on the right swipe menu asks for confirmation
 * before deleting. The list is fetched on every onResume and after each successful add or edit,
 * while a successful delete updates the local list in place; tvOther is shown only while the list
 * is non-empty.
 */
package com.dorvania.yicamera.activity.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.LiveDataBinder;
import com.dorvania.yicamera.bean.gson.ContactInfo;
import com.dorvania.yicamera.fragment.ContactAddDialogFragment;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.view.RecyclerViewDivider;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import api.yi.ApiCallback;

import java.util.ArrayList;
import java.util.List;

public class OneKeyAlarmActivity extends SimpleBarRootActivity {

    private TextView tvPolice;
    private TextView tvFire;
    private TextView tvAmbulance;
    private TextView tvOther;
    private SwipeMenuRecyclerView rvContacts;
    private BaseRecyclerAdapter adapter;
    /**
     * Replaced wholesale by requestData; the adapter reads this field on every call, so it always
     * binds the list most recently stored here.
     */
    private List<ContactInfo> contactInfos = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.K4);
        setTitle(R.string.Po2);
        hideBaseLine(true);
        // The id given here is the one onMenuItemClick checks to open the add dialog.
        addMenu(R.id.k1, R.drawable.Qx);
        initView();
    }

    @Override
    public void onMenuItemClick(View view) {
        if (view.getId() == R.id.k1) {
            addContactInfo(getString(R.string.Fo2));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here reloads the list each time the screen comes back to the foreground, not
        // only when it is first created.
        requestData();
    }

    @Override
    public void onClick(View v) {
        // Each fixed row dials the text of its own TextView; clicks from any other view fall
        // through and do nothing.
        if (v.getId() == R.id.VL) {
            startDial(tvPolice.getText().toString());
        } else if (v.getId() == R.id.WL) {
            startDial(tvFire.getText().toString());
        } else if (v.getId() == R.id.XL) {
            startDial(tvAmbulance.getText().toString());
        }
    }

    private void initView() {
        rvContacts = (SwipeMenuRecyclerView) findView(R.id.Zn0);
        tvOther = (TextView) findView(R.id.X51);
        tvPolice = (TextView) findView(R.id.F31);
        tvFire = (TextView) findView(R.id.H31);
        tvAmbulance = (TextView) findView(R.id.J31);
        findView(R.id.VL).setOnClickListener(this);
        findView(R.id.WL).setOnClickListener(this);
        findView(R.id.XL).setOnClickListener(this);

        adapter = new BaseRecyclerAdapter(R.layout.Cm) {
            @Override
            public int getItemCount() {
                return (contactInfos != null) ? contactInfos.size() : 0;
            }

            @Override
            public void onBindViewData(AntsViewHolder holder, int position) {
                final ContactInfo contactInfo = contactInfos.get(position);
                ImageView imageView = holder.getImageView(R.id.UL);
                // The icon resource depends only on whether the contact's information text is
                // empty; the same text is what the icon later dials.
                if (TextUtils.isEmpty(contactInfo.information)) {
                    imageView.setImageResource(R.drawable.WI);
                } else {
                    imageView.setImageResource(R.drawable.VI);
                }
                holder.getTextView(R.id.E51).setText(contactInfo.name);
                TextView tvPhoneNumber = (TextView) holder.itemView.findViewById(R.id.b61);
                tvPhoneNumber.setText(contactInfo.information);
                // The contact is captured per bind, so the edit dialog opens with the contact
                // currently bound to this row.
                holder.getImageView(R.id.cM).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        modifyContactInfo(getString(R.string.Go2), contactInfo);
                    }
                });
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the displayed text at click time and trims it; an empty or
                        // all-space number makes the click do nothing.
                        String callTel = tvPhoneNumber.getText().toString().trim();
                        if (TextUtils.isEmpty(callTel))
                            return;
                        startDial(callTel);
                    }
                });
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvContacts.setLayoutManager(layoutManager);
        rvContacts.addItemDecoration(new RecyclerViewDivider(getResources().getColor(R.color.Pb)));
        // Every row gets the same single item on its right-hand swipe menu; tapping it reaches the
        // listener below, which starts the delete flow.
        rvContacts.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.r(R.string.Co2);
                deleteItem.v(R.color.Ny);
                deleteItem.z(DisplayUtil.dpToPx(66.0F));
                deleteItem.o(DisplayUtil.dpToPx(66.0F));
                deleteItem.n(R.color.t6);
                swipeRightMenu.a(deleteItem);
            }
        });
        rvContacts.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.a();
                menuBridge.c();
                // position of the swiped contact in the list
                int position = menuBridge.b();
                menuBridge.d();
                // The contact is looked up as soon as the item is tapped, before the confirmation
                // dialog appears, so the dialog acts on that object.
                ContactInfo contactInfo = contactInfos.get(position);
                requestDeleteContact(contactInfo);
            }
        });
        rvContacts.setAdapter(adapter);
    }

    private void startDial(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        Uri mobileUri = Uri.parse("tel:" + phoneNum);
        Intent mobileIntent = new Intent(Intent.ACTION_DIAL, mobileUri);
        startActivity(mobileIntent);
    }

    private void addContactInfo(String title) {
        // Passes null where modifyContactInfo passes the existing contact; the dialog's result is
        // what gets sent to addContact.
        ContactAddDialogFragment.newInstance(title, null, new ContactAddDialogFragment.OnClickListener<ContactInfo>() {
            @Override
            public void onClick(View view, ContactInfo contactInfo) {
                LiveDataBinder.addContact(contactInfo, new ApiCallback<Boolean>() {
                    @Override
                    public void onFailure(int code, Bundle errMap) {
                        getHelper().showMessage(R.string.Ao2);
                    }

                    @Override
                    public void onSuccess(int what, Boolean data) {
                        // A false result shows nothing and skips the reload; only true shows the
                        // success message and fetches the list again.
                        if (data) {
                            getHelper().showMessage(R.string.Bo2);
                            requestData();
                        }
                    }
                });

            }
        }).show(getSupportFragmentManager());

    }

    private void modifyContactInfo(String title, final ContactInfo contactInfo) {
        ContactAddDialogFragment.newInstance(title, contactInfo, new ContactAddDialogFragment.OnClickListener<ContactInfo>() {
            @Override
            public void onClick(View view, ContactInfo contactInfo) {
                // Uses the dialog's contactInfo parameter, which shadows the outer one, so
                // editContact receives whatever the dialog returns rather than the object passed
                // in.
                LiveDataBinder.editContact(contactInfo, new ApiCallback<Boolean>() {
                    @Override
                    public void onFailure(int code, Bundle errMap) {
                        getHelper().showMessage(R.string.Jo2);
                    }

                    @Override
                    public void onSuccess(int what, Boolean data) {
                        if (data) {
                            getHelper().showMessage(R.string.Ko2);
                            requestData();
                        }
                    }
                });
            }
        }).show(getSupportFragmentManager());
    }

    private void requestDeleteContact(final ContactInfo contactInfo) {
        // The left button confirms deletion; the right button's handler is empty, so choosing it
        // changes nothing.
        getHelper().showConfirmDialog(R.string.ro2, R.string.uy2, R.string.JT1, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialogFragment) {
                LiveDataBinder.updateContact(contactInfo, new ApiCallback<Boolean>() {
                    @Override
                    public void onFailure(int code, Bundle errMap) {
                        getHelper().showMessage(R.string.Do2);
                    }

                    @Override
                    public void onSuccess(int what, Boolean data) {
                        // Instead of refetching, the contact is removed from the local list and
                        // the adapter refreshed, hiding tvOther once the list is empty, as
                        // requestData does; a false result shows the same message as a failed
                        // request.
                        if (data) {
                            getHelper().showMessage(R.string.Eo2);
                            contactInfos.remove(contactInfo);
                            adapter.notifyDataSetChanged();
                            if (contactInfos.isEmpty()) {
                                tvOther.setVisibility(View.GONE);
                            }
                        } else {
                            getHelper().showMessage(R.string.Do2);
                        }
                    }
                });
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialogFragment) {

            }
        });
    }

    private void requestData() {
        LiveDataBinder.getContactList(new ApiCallback<List<ContactInfo>>() {
            // A failed fetch is ignored, leaving whatever list was already shown in place.
            @Override
            public void onFailure(int code, Bundle errMap) {
            }

            @Override
            public void onSuccess(int what, List<ContactInfo> data) {
                // A null list is ignored as well; an empty one clears the rows and hides tvOther,
                // for example a list going from 2 contacts to 0 hides it.
                if (data != null) {
                    contactInfos = data;
                    adapter.notifyDataSetChanged();
                    if (contactInfos.size() > 0) {
                        tvOther.setVisibility(View.VISIBLE);
                    } else {
                        tvOther.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
