/*
 * Shows the top-level menu as a grid built from one mixed list, in which String entries become
 * section headers and MenuCategoryListVO entries become category tiles. Tapping a tile either
 * hands its subcategories to the HomeActivity or starts an item request for that category, with
 * this adapter passed as the listener. The tapped category is kept in a field so that
 * onMenuCategoryItemListListener can pass it on to the details screen when the reply arrives. A
 * later tap before the reply arrives replaces it.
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
import com.almevio.app.Views.HomeActivity;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;
import takeaway.com.serviceframework.models.MenuCategory;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListItemsVO;
import takeaway.com.takeawaydomainframework.dao.MenuCategoryListVO;

public class MainCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MenuCategory.IMenuCategoryItemListModel {

    /**
     * The two values must differ, because getItemViewType returns one of them and
     * onCreateViewHolder picks the layout by it.
     */
    public static final int TYPE_HEADER = 6;
    public static final int TYPE_ITEM = 8;
    private Activity context;
    /**
     * Any String is a header title, and every other entry is cast to MenuCategoryListVO when it is
     * bound or tapped.
     */
    private List<Object> menuCategoryListVOs;
    /**
     * Set on each tile tap and read when the item reply arrives, so it names the category the
     * details screen opens for.
     */
    private MenuCategoryListVO clickedMenuCategoryListVO;

    public MainCategoryListAdapter(Activity context, List<Object> menuCategoryListVOs) {

        this.context = context;
        this.menuCategoryListVOs = menuCategoryListVOs;
    }

    //Return the view type of the item at position for the purposes of view recycling.

    @Override
    public int getItemViewType(int position) {
        // Any entry that is not a String is treated as an item, so the list may hold only Strings
        // and MenuCategoryListVOs, or the casts in binding and tapping fail.
        if (menuCategoryListVOs.get(position) instanceof String) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        private TextView textTitle;

        public HeaderHolder(View itemView) {
            super(itemView);

            textTitle = itemView.findViewById(R.id.txtMenuCategoryHeading);

        }

        public void setTitle(String name) {
            // An empty or null name still sets "", so a recycled header drops its previous title.
            if (!TextUtils.isEmpty(name)) {
                textTitle.setText(name);
            } else {
                textTitle.setText("");
            }
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        private TextView textTitle;
        private ConstraintLayout layout;
        private MenuCategoryListVO menuCategoryListVO;
        private ImageView imageView;

        public ItemHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.txtMenuCategoryHeading);
            imageView = itemView.findViewById(R.id.image);
            layout = itemView.findViewById(R.id.constO);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickedMenuCategoryListVO = (MenuCategoryListVO) (menuCategoryListVOs.get(getAdapterPosition()));
                    // A category with at least one subcategory opens them; any other loads its
                    // items, as MenuCategoryListAdapter does. The cast requires the adapter to be
                    // created with a HomeActivity.
                    if (clickedMenuCategoryListVO != null && clickedMenuCategoryListVO.getSubCategory()!=null && clickedMenuCategoryListVO.getSubCategory().size()>0) {
                        ((HomeActivity) context).navigateToSubCategoriesFragment(clickedMenuCategoryListVO.getSubCategory(),clickedMenuCategoryListVO.getId());
                    } else if (clickedMenuCategoryListVO != null) {
                        // The stored branch id is sent along with the category id, and because
                        // this adapter is passed as the listener, the reply is expected in
                        // onMenuCategoryItemListListener.
                        int branchId = ((MintRoomApplication) context.getApplicationContext()).getBranchId();
                        MenuCategoryListAdapter.getMenuCategoryList(context, MainCategoryListAdapter.this, branchId, clickedMenuCategoryListVO.getId());
                    }

                }
            });
        }

        public void setMenuCategoryListVO(MenuCategoryListVO menuCategoryListVO) {
            this.menuCategoryListVO = menuCategoryListVO;
            // Tiles always pass false here, so the title background from the layout is kept.
            setTitle(menuCategoryListVO.getName(), menuCategoryListVO.getTextColor(), false);
            setImage(menuCategoryListVO.getImageUrl());

        }

        private void setImage(String imageUrl) {
            // With a valid URL the image loads with a placeholder shown while loading and on
            // error, and the title sits at the top (bias 0.0). Without one the image is made
            // INVISIBLE, which keeps its space, and the title is centred at bias 0.5. Both
            // branches set the bias because tiles are recycled.
            if (URLUtil.isValidUrl(imageUrl)) {
                imageView.setVisibility(View.VISIBLE);
                Picasso.with(itemView.getContext()).load(imageUrl)
                        .placeholder(R.drawable.placeholder).error(R.drawable.placeholder)
                        .into(imageView);
                ConstraintSet constraintSet = new ConstraintSet();
                // The ConstraintSet copies the current constraints of constO, changes only the
                // title's bias and writes them back to that same layout.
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

        private void setTitle(String txtHeading, String textColor, Boolean isHeader) {
            if (isHeader) {
                textTitle.setBackground(null);
            }
            if (!TextUtils.isEmpty(txtHeading)) {
                textTitle.setText(txtHeading);
            } else {
                textTitle.setText("");
            }
            // Color.parseColor accepts a value such as "#FF0000" and throws on text it cannot
            // read, such as "abc", in which case the title falls back to black. A null or empty
            // colour also resets to black, so a recycled tile does not keep an old colour.
            if (textColor != null && !TextUtils.isEmpty(textColor)) {
                try {
                    textTitle.setTextColor(Color.parseColor(textColor));
                } catch (Exception e) {
                    textTitle.setTextColor(Color.parseColor("#000000"));
                    e.printStackTrace();
                }
            } else {
                textTitle.setTextColor(Color.parseColor("#000000"));
            }
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_menu_list_header, parent, false));

        } else {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_menu_list_grid, parent, false));
        }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).setMenuCategoryListVO((MenuCategoryListVO) menuCategoryListVOs.get(position));
        }
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).setTitle(((String) menuCategoryListVOs.get(position)));
        }


    }

    @Override
    public int getItemCount() {
        return menuCategoryListVOs.size();
    }

    @Override
    public void onMenuCategoryItemListListener(String mBaseResponse) {
        try {

            Utility.showLog("MenuCategoryList Item:", "" + mBaseResponse, true);

            // The reply is parsed as a list of MenuCategoryListItemsVO, and any parse failure
            // drops to the catch block below.
            BaseResponse<ArrayList<MenuCategoryListItemsVO>> menuCategoryListItemsVOBaseResponse =
                    JsonDataParser.getInternalParser(mBaseResponse, new TypeToken<BaseResponse<ArrayList<MenuCategoryListItemsVO>>>() {
                    }.getType());
            // Only status 1 with at least one item opens the details screen. Status 1 with no
            // items, and any other status, both show the server's message in a snackbar.
            if (menuCategoryListItemsVOBaseResponse.getStatus() == 1) {
                if (menuCategoryListItemsVOBaseResponse.getData() != null && menuCategoryListItemsVOBaseResponse.getData().size() > 0) {

                    CategoryDetailsFragment categoryDetailsFragment = new CategoryDetailsFragment();
                    // The fragment receives the last tapped category and the parsed items before
                    // the HomeActivity shows it.
                    categoryDetailsFragment.setArgumentUI(context, clickedMenuCategoryListVO, false, menuCategoryListItemsVOBaseResponse.getData());
                    ((HomeActivity) context).navigateToCategoryDetailsFragment(categoryDetailsFragment);
                } else {
                    Utility.showSnackbar(context.findViewById(android.R.id.content), "" + menuCategoryListItemsVOBaseResponse.getMessage());
                }
            } else {
                Utility.showSnackbar(context.findViewById(android.R.id.content), "" + menuCategoryListItemsVOBaseResponse.getMessage());
            }

        } catch (Exception e) {
            // When the typed parse fails, the reply is parsed again with an untyped list so that
            // its message can still be shown.
            try {
                BaseResponse<ArrayList> baseResponse = JsonDataParser.getInternalParser(mBaseResponse, new TypeToken<BaseResponse<ArrayList>>() {
                }.getType());
                Utility.showSnackbar(context.findViewById(android.R.id.content), "" + baseResponse.getMessage());
            } catch (Exception unreadable) {
                // The reply cannot be read at all.
                Utility.showSnackbar(context.findViewById(android.R.id.content), context.getString(R.string.etwas));
            }
            // The first exception is printed after the user has been shown a message, whichever
            // one that was.
            e.printStackTrace();
        }

    }
}
