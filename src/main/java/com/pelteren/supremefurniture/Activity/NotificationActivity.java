package com.pelteren.supremefurniture.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelteren.supremefurniture.R;
import com.pelteren.supremefurniture.SupremeFurnitureApplication;
import com.pelteren.supremefurniture.fragment.Notification;
import com.pelteren.supremefurniture.model.NotificationItem;
import com.pelteren.supremefurniture.model.NotificationsResponse;
import com.pelteren.supremefurniture.network.RestAPI;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lists the server's notifications (title over message); with none, or when the request fails, the
 * Notification fragment shows its empty state instead.
 */
public class NotificationActivity extends AppCompatActivity {

    @Inject
    Retrofit retrofit;

    private ListView listView;
    private ArrayAdapter<NotificationItem> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ((SupremeFurnitureApplication) getApplicationContext()).getNetComponent().inject(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        setTitle("Notifications");

        listView = findViewById(R.id.notification_list);
        // Two-line platform row: text1 the title, text2 the message.
        mAdapter = new ArrayAdapter<NotificationItem>(this, android.R.layout.simple_list_item_2, android.R.id.text1,
                new ArrayList<NotificationItem>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
                ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getMessage());
                return view;
            }
        };
        listView.setAdapter(mAdapter);

        getNotifications();
    }

    private void getNotifications() {
        Call<NotificationsResponse> call = retrofit.create(RestAPI.class).getNotificationItems();
        call.enqueue(new Callback<NotificationsResponse>() {
            @Override
            public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
                // The error flag and the list may both be missing from the body (see
                // NotificationsResponse).
                if (response.isSuccessful() && response.body() != null
                        && !Boolean.TRUE.equals(response.body().getError())
                        && response.body().getNotificationItem() != null
                        && !response.body().getNotificationItem().isEmpty()) {
                    mAdapter.addAll(response.body().getNotificationItem());
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onFailure(Call<NotificationsResponse> call, Throwable t) {
                showEmpty();
            }
        });
    }

    /**
     * Hides the list and puts the Notification fragment, whose view is the empty state, in its
     * place.
     */
    private void showEmpty() {
        listView.setVisibility(View.GONE);
        // The answer may arrive after this screen saved its state; losing the fragment then is
        // harmless, throwing is not.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.notification_container, new Notification())
                .commitAllowingStateLoss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
