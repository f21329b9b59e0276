/*
 * Lists branches as rows showing the name and an open or closed state, using a drawer layout when
 * hosted by HomeActivity and a full-screen layout otherwise. Tapping an open branch copies its
 * settings (id, service flags, buffer minutes, PDF files, price visibility) into the
 * MintRoomApplication object and sets the static DashboardFragment.nameTitle. From
 * BranchesActivity it then starts HomeActivity, and inside HomeActivity it asks the activity to
 * show the dashboard. Closed branches get no click handler.
 */
package com.almevio.app.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Fragments.DashboardFragment;
import com.almevio.app.R;
import com.almevio.app.Views.BranchesActivity;
import com.almevio.app.Views.HomeActivity;

import java.util.ArrayList;

import takeaway.com.takeawaydomainframework.dao.BranchesListVO;

public class BranchListAdapter extends RecyclerView.Adapter<BranchListAdapter.ViewHolder> {

    private ArrayList<BranchesListVO> branchesListVOs;
    private Context context;
    String price_visible;

    public BranchListAdapter(Context context, ArrayList<BranchesListVO> branchesListVOs, String price_visible) {
        this.branchesListVOs = branchesListVOs;
        this.context = context;
        this.price_visible = price_visible;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v;
        // Both layouts must contain the four view ids that the ViewHolder binding requires, or
        // inflation into the holder throws.
        if (context instanceof HomeActivity) {
            v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.inflate_branches_drawer, viewGroup, false);

        } else {
            v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.inflate_branches, viewGroup, false);
        }
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        if (branchesListVOs.size() >= 0) {
            // Any exception while binding, such as a null status, is caught and printed, which
            // leaves the row only partly filled.
            try {
                viewHolder.textBranchName.setText("" + branchesListVOs.get(i).getName());
                boolean isOpen = true;

                if (isOpen) {

                    // Only a status of "1" counts as open, and every other value, "0" included,
                    // counts as closed. A null status throws and is caught below.
                    String status = branchesListVOs.get(i).getStatus();
                    if (status.equals("1")) {
                        isOpen = true;
                    } else {
                        isOpen = false;
                    }

                }


                ((MintRoomApplication) context.getApplicationContext()).setSpecialRequest("");


                // The application's special request was reset to "" just above on every row bind,
                // whether or not the branch is open or clicked.
                if (isOpen) {
                    viewHolder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.open));
                    viewHolder.textStatus.setText(context.getString(R.string.open));

                    // The listener captures the bind-time position i and reads the list by that
                    // index on click. If the list changes without a rebind, the click reads
                    // whatever branch now sits at that index.
                    viewHolder.relativeLayoutBranch.setOnClickListener(v -> {
                        if (context instanceof BranchesActivity) {
                            // getId() must be an integer string, because Integer.parseInt runs
                            // here inside the click handler, outside the try block of the bind.
                            DashboardFragment.nameTitle = branchesListVOs.get(i).getName();
                            ((MintRoomApplication) context.getApplicationContext()).setBranchId(Integer.parseInt(branchesListVOs.get(i).getId()));
                            // Each numeric flag is copied only when non-empty. An empty or null
                            // value leaves the application holding its previous value, for example
                            // one set by a branch tapped earlier.
                            if (branchesListVOs.get(i).getIs_delivery() != null && !TextUtils.isEmpty(branchesListVOs.get(i).getIs_delivery())) {
                                ((MintRoomApplication) context.getApplicationContext()).setIs_delivery(Integer.parseInt(branchesListVOs.get(i).getIs_delivery()));
                            }
                            ((MintRoomApplication) context.getApplicationContext()).setPdfFilesArrayList(branchesListVOs.get(i).getPdfFiles());
                            ((MintRoomApplication) context.getApplicationContext()).setPickup_buffer_minutes(branchesListVOs.get(i).getPickup_buffer_minutes());
                            ((MintRoomApplication) context.getApplicationContext()).setDelivery_buffer_minutes(branchesListVOs.get(i).getDelivery_buffer_minutes());
                            ((MintRoomApplication) context.getApplicationContext()).setCool_locker_buffer_minutes(branchesListVOs.get(i).getCool_locker_buffer_minutes());
                            ((MintRoomApplication) context.getApplicationContext()).setSmart_store_buffer_minutes(branchesListVOs.get(i).getSmart_store_buffer_minutes());

                            // Unlike these flags, the PDF files and the four buffer-minute values
                            // just above are passed on without any null or empty check.
                            if (branchesListVOs.get(i).getIs_cool_locker() != null && !TextUtils.isEmpty(branchesListVOs.get(i).getIs_cool_locker())) {
                                ((MintRoomApplication) context.getApplicationContext()).setIs_cool_locker(Integer.parseInt(branchesListVOs.get(i).getIs_cool_locker()));
                            }

                            if (branchesListVOs.get(i).getIs_smart_store() != null && !TextUtils.isEmpty(branchesListVOs.get(i).getIs_smart_store())) {
                                ((MintRoomApplication) context.getApplicationContext()).setIs_smart_store(Integer.parseInt(branchesListVOs.get(i).getIs_smart_store()));
                            }

                            if (branchesListVOs.get(i).getIs_pickup() != null && !TextUtils.isEmpty(branchesListVOs.get(i).getIs_pickup())) {
                                ((MintRoomApplication) context.getApplicationContext()).setIs_pickup(Integer.parseInt(branchesListVOs.get(i).getIs_pickup()));
                            }

                            if (branchesListVOs.get(i).getIs_shipping() != null && !TextUtils.isEmpty(branchesListVOs.get(i).getIs_shipping())) {
                                ((MintRoomApplication) context.getApplicationContext()).setIs_shipping(Integer.parseInt(branchesListVOs.get(i).getIs_shipping()));
                            }

                            if (branchesListVOs.get(i).getEnable_gridview_search() != null && !TextUtils.isEmpty(branchesListVOs.get(i).getEnable_gridview_search())) {
                                ((MintRoomApplication) context.getApplicationContext()).setEnable_gridview_search(Integer.parseInt(branchesListVOs.get(i).getEnable_gridview_search()));
                            }

                            // The price flag is stored as an int for history, while the raw string
                            // is also put into the intent below.
                            if (branchesListVOs.get(i).getPrice_visible() != null && !TextUtils.isEmpty(branchesListVOs.get(i).getPrice_visible())) {
                                ((MintRoomApplication) context.getApplicationContext()).setPriceVisibleForHistory(Integer.parseInt(branchesListVOs.get(i).getPrice_visible()));
                            }


                            // The extra "branchList" is the list position, not the branch id, and
                            // "price_visible" is the branch's raw string value.
                            Intent intent = new Intent(BranchListAdapter.this.context, HomeActivity.class);
                            intent.putExtra("branchList", i);
                            intent.putExtra("price_visible", branchesListVOs.get(i).getPrice_visible());

                            BranchListAdapter.this.context.startActivity(intent);
                        } else if (context instanceof HomeActivity) {

                            // Copies the same settings as the BranchesActivity path, but stays in
                            // the current activity by switching it to the dashboard. A context
                            // that is neither activity does nothing on click.
                            DashboardFragment.nameTitle = branchesListVOs.get(i).getName();
                            ((MintRoomApplication) context.getApplicationContext()).setBranchId(Integer.parseInt(branchesListVOs.get(i).getId()));
                            if (branchesListVOs.get(i).getIs_delivery() != null && !TextUtils.isEmpty(branchesListVOs.get(i).getIs_delivery())) {
                                ((MintRoomApplication) context.getApplicationContext()).setIs_delivery(Integer.parseInt(branchesListVOs.get(i).getIs_delivery()));
                            }
                            ((MintRoomApplication) context.getApplicationContext()).setPdfFilesArrayList(branchesListVOs.get(i).getPdfFiles());
                            ((MintRoomApplication) context.getApplicationContext()).setPickup_buffer_minutes(branchesListVOs.get(i).getPickup_buffer_minutes());
                            ((MintRoomApplication) context.getApplicationContext()).setDelivery_buffer_minutes(branchesListVOs.get(i).getDelivery_buffer_minutes());
                            ((MintRoomApplication) context.getApplicationContext()).setCool_locker_buffer_minutes(branchesListVOs.get(i).getCool_locker_buffer_minutes());
                            ((MintRoomApplication) context.getApplicationContext()).setSmart_store_buffer_minutes(branchesListVOs.get(i).getSmart_store_buffer_minutes());

                            if (branchesListVOs.get(i).getIs_cool_locker() != null && !TextUtils.isEmpty(branchesListVOs.get(i).getIs_cool_locker())) {
                                ((MintRoomApplication) context.getApplicationContext()).setIs_cool_locker(Integer.parseInt(branchesListVOs.get(i).getIs_cool_locker()));
                            }

                            if (branchesListVOs.get(i).getIs_smart_store() != null && !TextUtils.isEmpty(branchesListVOs.get(i).getIs_smart_store())) {
                                ((MintRoomApplication) context.getApplicationContext()).setIs_smart_store(Integer.parseInt(branchesListVOs.get(i).getIs_smart_store()));
                            }

                            if (branchesListVOs.get(i).getIs_pickup() != null && !TextUtils.isEmpty(branchesListVOs.get(i).getIs_pickup())) {
                                ((MintRoomApplication) context.getApplicationContext()).setIs_pickup(Integer.parseInt(branchesListVOs.get(i).getIs_pickup()));
                            }

                            if (branchesListVOs.get(i).getIs_shipping() != null && !TextUtils.isEmpty(branchesListVOs.get(i).getIs_shipping())) {
                                ((MintRoomApplication) context.getApplicationContext()).setIs_shipping(Integer.parseInt(branchesListVOs.get(i).getIs_shipping()));
                            }

                            if (branchesListVOs.get(i).getEnable_gridview_search() != null && !TextUtils.isEmpty(branchesListVOs.get(i).getEnable_gridview_search())) {
                                ((MintRoomApplication) context.getApplicationContext()).setEnable_gridview_search(Integer.parseInt(branchesListVOs.get(i).getEnable_gridview_search()));
                            }

                            if (branchesListVOs.get(i).getPrice_visible() != null && !TextUtils.isEmpty(branchesListVOs.get(i).getPrice_visible())) {
                                ((MintRoomApplication) context.getApplicationContext()).setPriceVisibleForHistory(Integer.parseInt(branchesListVOs.get(i).getPrice_visible()));
                            }

                            ((HomeActivity) context).navigateToDashboardFragment();
                        }

                    });
                } else {

                    // The listener is cleared so that a reused row from an open branch cannot be
                    // tapped while showing a closed one.
                    viewHolder.textStatus.setText(context.getString(R.string.close));

                    viewHolder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.close));
                    viewHolder.relativeLayoutBranch.setOnClickListener(null);

                }


                // Runs after the open or closed branch, so in the drawer the status label set
                // above is always replaced by a map icon with no text, and the row gets a bordered
                // background.
                if (context instanceof HomeActivity) {
                    viewHolder.textStatus.setText("");
                    viewHolder.textStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.map_icon, 0, 0, 0);
                    viewHolder.textStatus.setCompoundDrawablePadding(10);
                    viewHolder.relativeLayoutBranch.setBackground(context.getResources().getDrawable(R.drawable.border_rect));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list both give zero rows.
        if (branchesListVOs != null && branchesListVOs.size() > 0) {
            return branchesListVOs.size();
        } else {
            return 0;
        }
    }


    /**
     * A width of 0 means "ask the display". For example, 0 on a display 1080 pixels wide returns
     * 540, and a passed width of 801 returns 400 by integer division.
     */
    public static int getScreenWidth(Context context, int width) {
        if (width == 0) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            width = size.x;
        }
        return width / 2;
    }

    /**
     * The fields are package-private so that the binding class can assign and clear them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_branch_name)
        TextView textBranchName;

        @BindView(R.id.text_status)
        TextView textStatus;

        @BindView(R.id.img)
        ImageView img;

        @BindView(R.id.relative_layout_branch)
        RelativeLayout relativeLayoutBranch;


        public ViewHolder(View itemView) {
            super(itemView);
            // The binding must run here, before onBindViewHolder reads any field, or those fields
            // are still null.
            ButterKnife.bind(this, itemView);
        }
    }
}
