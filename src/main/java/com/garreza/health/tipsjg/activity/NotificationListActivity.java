/*
 * Lists the stored notifications, opens one in NotificationDetailsActivity while marking it read,
 * and clears all of them after a confirmation dialog, with a banner ad below. onCreate sets the
 * activity and context, creates the list, builds the RecyclerView around that list, loads the ad
 * and attaches the click listener. reloadData refills that shared list from NotificationStore. It
 * runs on resume, when the options menu is built and after a confirmed delete-all.
 */
package com.garreza.health.tipsjg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.health.tipsjg.R;

import java.util.ArrayList;

import adapters.NotificationAdapter;
import base.BaseActivity;
import data.NotificationStore;
import listener.OnItemClickListener;
import notification.NotificationItem;
import utils.AdsHelper;
import utils.ConfirmDialog;

public class NotificationListActivity extends BaseActivity {

    private Activity activity;
    private Context context;

    private NotificationAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Created on first use in reloadData, which runs from onResume before the list can be clicked.
     */
    private NotificationStore notificationStore;
    /**
     * The adapter keeps this same list, so reloadData edits it in place and then calls refresh.
     */
    private ArrayList<NotificationItem> notifications;
    private MenuItem deleteAllItem;


    private void initAds() {

        // load banner ads
        AdsHelper adsHelper = AdsHelper.getInstance(context);

        adsHelper.loadBanner(findViewById(R.id.adsView));

    }


    private void setListeners() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                // mark read notification
                notificationStore.markRead(notifications.get(position).getId(), true);

                // open notification details page
                Intent intent = new Intent(context, NotificationDetailsActivity.class);
                intent.putExtra("title", notifications.get(position).getTitle());
                intent.putExtra("message", notifications.get(position).getMessage());
                intent.putExtra("url", notifications.get(position).getUrl());

                // No from_push extra is added, so the details screen simply finishes on back.
                startActivity(intent);

            }
        });
    }

    private void initFields() {
        notifications = new ArrayList<>();
    }

    private void initViews() {

        // setting contentView with a layout resource
        setContentView(R.layout.activity_notification);

        this.recyclerView = findViewById(R.id.rv_recycler);

        // Needs initFields first so notifications is not null, and activity must already be set,
        // as onCreate does before this call.
        adapter = new NotificationAdapter(activity, notifications);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        findLoadingViews();

        setupToolbar(true);
        setTitleText(getString(R.string.notifications));
        this.enableHomeButton();

    }


    /**
     * Reloads the notifications from the store
     */
    private void reloadData() {

        showLoading();

        if (notificationStore == null) notificationStore = new NotificationStore(context);

        notifications.clear();
        notifications.addAll(notificationStore.getAll());

        adapter.refresh();

        hideLoadingAndNoData();

        // When the list is empty, the no-data view is shown and delete all is hidden; the early
        // returns only skip the menu item while it does not exist yet.
        if (notifications.size() == 0) {
            showNoData();
            if (deleteAllItem == null) return;
            deleteAllItem.setVisible(false);
        } else {
            if (deleteAllItem == null) return;
            deleteAllItem.setVisible(true);
        }

    }


    @Override
    public void onDialogResult(Boolean dialogResult, String dialogTag) {

        if (dialogResult) {

            switch (dialogTag) {
                // Only this tag clears the store; any other tag returns without reloading.
                case "delete_all_not":
                    notificationStore.clearAll();
                    break;
                default:
                    return;
            }

            reloadData();

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        context = getApplicationContext();

        initFields();
        initViews();
        initAds();

        setListeners();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_delete_all, menu);
        deleteAllItem = menu.findItem(R.id.menus_delete_all);
        // The first full load waits for the menu, so the delete-all item's visibility is set on
        // that same pass.
        reloadData();

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {

            // go back
            finish();
            // Home only finishes, returning to whichever screen opened this one.
            return true;

        } else if (itemId == R.id.menus_delete_all) {

            FragmentManager manager = getSupportFragmentManager();
            // The last argument is the tag that onDialogResult matches to run the clear.
            ConfirmDialog.newInstance(
                    getString(R.string.notifications),
                    getString(R.string.delete_all_notification),
                    getString(R.string.yes),
                    getString(R.string.no),
                    "delete_all_not").show(manager, "dialog_fragment");

        }


        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onResume() {
        super.onResume();

        // adapter is set in onCreate, so this reloads on each return to the screen, for example
        // after reading a notification.
        if(adapter != null) {
            reloadData();
        }
    }


}
