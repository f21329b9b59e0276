/*
 * Shows a mixed list of category headings and category tiles in a RecyclerView, and opens a
 * category's item list when a tile is tapped. Each entry in the shared list is either a String,
 * shown as a heading row, or a MenuCategoryListVO, shown as a tile, and getItemViewType picks the
 * row kind by that runtime type. A tap stores the tapped category in clickedMenuCategoryListVO and
 * sends a request through getMenuCategoryList. The reply comes back to
 * onMenuCategoryItemListListener, which reads that stored category to build the details screen, so
 * a second tap before the reply changes which category the reply is shown under.
 */
package com.almevio.app.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.Application.MintRoomApplication;
import com.almevio.app.Fragments.CategoryDetailsFragment;
import com.almevio.app.R;
import com.almevio.app.Utils.SharedPrefrences;
import com.almevio.app.Utils.Utils;
import com.almevio.app.Views.HomeActivity;
import com.almevio.app.language.LocaleManager;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.MenuCategory;
import takeaway.com.serviceframework.servicehandler.TakeAWayServerRequest;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListVO;

public class MenuCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MenuCategory.IMenuCategoryItemListModel {
    /**
     * Row kind codes returned by getItemViewType and matched in onCreateViewHolder; only equality
     * between them is checked.
     */
    public static final int TYPE_HEADER = 6;
    public static final int TYPE_ITEM = 8;
    /**
     * Entries must be String or MenuCategoryListVO; any other type is given TYPE_ITEM and then
     * fails the cast in onBindViewHolder with a ClassCastException.
     */
    private List<Object> menuCategoryListVOs;
    /**
     * Set by a tile tap and read when the reply arrives, which is how a reply is tied to the
     * category it belongs to.
     */
    private MenuCategoryListVO clickedMenuCategoryListVO;
    /**
     * Must be a HomeActivity for the reply handler to navigate, and its application object must be
     * a MintRoomApplication for the tile click to read the branch id.
     */
    private Activity context;

    /**
     * Keeps the caller's list object itself, so later changes to that list show up once the
     * adapter is notified.
     */
    public MenuCategoryListAdapter(Activity context, List<Object> menuCategoryListVOs) {
        this.context = context;
        this.menuCategoryListVOs = menuCategoryListVOs;

    }

    @Override
    public int getItemViewType(int position) {
        // Example: the list ["Drinks", tileA, tileB] gives TYPE_HEADER for position 0 and
        // TYPE_ITEM for positions 1 and 2.
        if (menuCategoryListVOs.get(position) instanceof String) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER)
            return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_menu_list_header, parent, false));
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_menu_list_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The holder class, chosen in onCreateViewHolder from the view type, decides which cast is
        // used, so the entry at that position must still match the type getItemViewType saw.
        if (holder instanceof ItemHolder) {
            MenuCategoryListVO menuCategoryListVO = (MenuCategoryListVO) menuCategoryListVOs.get(position);
            ((ItemHolder) holder).setMenuCategoryListVO(menuCategoryListVO);
        }

        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            headerHolder.setTitle((String) menuCategoryListVOs.get(position));

        }

    }


    @Override
    public int getItemCount() {
        // Headings and tiles are both counted, since each takes one row.
        return menuCategoryListVOs.size();
    }

    /**
     * Starts an asynchronous request whose reply arrives in onMenuCategoryItemListListener of the
     * given listener (this adapter, or MainCategoryListAdapter). Errors while building the request
     * are only printed, so a failed tap shows nothing to the user.
     */
    static void getMenuCategoryList(Activity context, MenuCategory.IMenuCategoryItemListModel listener, int branchId, int categoryId) {
        try {
            TakeAWayServerRequest takeAWayServerRequest = new TakeAWayServerRequest();
            JSONObject object = new JSONObject();
            object.put("branch_id", branchId);
            object.put("category_id", categoryId);
            // Any language other than Italian is sent as German, so the server only ever receives
            // "it" or "de".
            String languageStr = new LocaleManager(context).getLanguage().equals("it") ? "it" : "de";
            takeAWayServerRequest.getMenuCategoryItemsList(object, listener, context, "https://server.example/manage/api/", Utils.TOKENKEY, Utils.TOKENIV, SharedPrefrences.getAuthToken(), languageStr);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onMenuCategoryItemListListener(String mBaseResponse) {

        try {


            // The raw reply is logged first, then parsed as a BaseResponse whose data is a list of
            // MenuCategoryListItemsVO.
            Utility.showLog("MenuCategoryList Item:", "" + mBaseResponse, true);
            Type menuCategoryType = new TypeToken<BaseResponse<ArrayList<MenuCategoryListItemsVO>>>() {
            }.getType();
            BaseResponse<ArrayList<MenuCategoryListItemsVO>> parser = JsonDataParser.getInternalParser(mBaseResponse, menuCategoryType);
            // Status 1 with a non-empty list opens CategoryDetailsFragment for the stored tapped
            // category; status 1 with a null or empty list, or any other status, shows the
            // server's message in a snackbar.
            if (parser.getStatus() == 1) {
                if ((parser.getData() != null) && (parser.getData().size() > 0)) {


                    CategoryDetailsFragment categoryDetailsFragment = new CategoryDetailsFragment();
                    categoryDetailsFragment.setArgumentUI(context, clickedMenuCategoryListVO, false, parser.getData());
                    ((HomeActivity) context).navigateToCategoryDetailsFragment(categoryDetailsFragment);

                } else {
                    // Concatenating with "" turns a null message into the text "null" instead of
                    // throwing.
                    Utility.showSnackbar(context.findViewById(android.R.id.content), "" + parser.getMessage());
                }
            } else {
                Utility.showSnackbar(context.findViewById(android.R.id.content), "" + parser.getMessage());
            }
        } catch (Exception e) {

            // When the typed parse or the navigation throws, the reply is parsed again with an
            // untyped list so its message can still be shown; if that also fails, a fixed string
            // resource is shown instead.
            try {
                Type menuCategoryType = new TypeToken<BaseResponse<ArrayList>>() {
                }.getType();
                BaseResponse<ArrayList> parser = JsonDataParser.getInternalParser(mBaseResponse, menuCategoryType);
                Utility.showSnackbar(context.findViewById(android.R.id.content), "" + parser.getMessage());
            } catch (Exception unreadable) {
                // The reply cannot be read at all.
                Utility.showSnackbar(context.findViewById(android.R.id.content), context.getString(R.string.etwas));
            }
            e.printStackTrace();
        }

    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        private TextView textTitle;

        public HeaderHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.txtMenuCategoryHeading);

        }


        /**
         * A null or empty title clears the text, so a reused heading row never keeps an earlier
         * title.
         */
        public void setTitle(String title) {
            if (!TextUtils.isEmpty(title)) {
                textTitle.setText(title);
            } else {
                textTitle.setText("");
            }

        }

    }


    public class ItemHolder extends RecyclerView.ViewHolder {
        private MenuCategoryListVO menuCategoryListVO;
        private TextView textTitle;
        private ImageView imageView;
        private ConstraintLayout layout;

        public ItemHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.txtMenuCategoryHeading);
            imageView = itemView.findViewById(R.id.image);
            layout = itemView.findViewById(R.id.constO);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // getAdapterPosition gives the row's position at tap time, so the tile read
                    // matches the current list even if rows moved since binding.
                    clickedMenuCategoryListVO = (MenuCategoryListVO) menuCategoryListVOs.get(getAdapterPosition());
                    // The branch comes from the application object and the category id from the
                    // tapped tile; both go into the request body.
                    int branchId = ((MintRoomApplication) context.getApplicationContext()).getBranchId();

                    int categoryId = clickedMenuCategoryListVO.getId();
                    getMenuCategoryList(context, MenuCategoryListAdapter.this, branchId, categoryId);
                }
            });

        }


        public void setMenuCategoryListVO(MenuCategoryListVO menuCategoryListVO) {
            this.menuCategoryListVO = menuCategoryListVO;
            setTitle(menuCategoryListVO.getName(), menuCategoryListVO.getTextColor(), false);
            setImage(menuCategoryListVO.getImageUrl());
        }

        /**
         * With a valid URL the image is shown and the title's vertical bias is 0.0, pinning it to
         * the top; otherwise the image is hidden but keeps its space and the title is centred with
         * bias 0.5. Picasso shows the placeholder while loading and when loading fails.
         */
        private void setImage(String imageUrl) {
            if (URLUtil.isValidUrl(imageUrl)) {
                ConstraintSet constraintSet;
                imageView.setVisibility(View.VISIBLE);
                Picasso.with(itemView.getContext()).load(imageUrl)
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(imageView);
                constraintSet = new ConstraintSet();
                // Cloning copies the layout's current constraints, so applying the set back
                // changes only the title's bias.
                constraintSet.clone(layout);
                constraintSet.setVerticalBias(R.id.txtMenuCategoryHeading, 0.0f);
                constraintSet.applyTo(itemView.findViewById(R.id.constO));
            } else {
                imageView.setVisibility(View.INVISIBLE);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(layout);
                constraintSet.setVerticalBias(R.id.txtMenuCategoryHeading, 0.5f);
                constraintSet.applyTo(itemView.findViewById(R.id.constO));
            }
        }

        private void setTitle(String title, String textColor,Boolean isHeader) {
           if(isHeader){
               textTitle.setBackground(null);
            }
            if (!TextUtils.isEmpty(title)) {
                textTitle.setText(title);
            } else {
                textTitle.setText("");
            }

            // A colour text such as "#FF0000" is parsed and applied; null or empty falls back to
            // black, so a reused tile never keeps a previous tile's colour.
            if (textColor != null && !TextUtils.isEmpty(textColor)) {
                textTitle.setTextColor(Color.parseColor(textColor));
            }else{
                textTitle.setTextColor(Color.parseColor("#000000"));
            }

        }

    }

}
