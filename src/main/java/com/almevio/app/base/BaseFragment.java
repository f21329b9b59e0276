/*
 * Base for screens that inflate their own layout and can wire a toolbar as the host activity's
 * support action bar, driven by the ToolbarMenuHandler each subclass returns. onViewCreated reads
 * that handler to find the toolbar, fill its title view and install a delayed back action, and
 * onCreateOptionsMenu inflates its menu. The toolbar helpers later work on the stored toolbar, so
 * they need onViewCreated to have run with a handler that has a toolbar. The class also shows
 * dialogs, toasts and reply snackbars, and closes the keyboard, including when the view is
 * destroyed.
 */
package com.almevio.app.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.almevio.app.R;
import com.almevio.app.Utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import takeaway.com.coreframework.Models.BaseResponse;
import takeaway.com.coreframework.Models.JsonDataParser;
import takeaway.com.coreframework.Utils.Utility;

public abstract class BaseFragment extends Fragment {

    /**
     * Set only in onViewCreated when the handler reports a toolbar and stays null otherwise;
     * setToolbarTitle and setToolbarTitleClickListener use it without a null check.
     */
    private Toolbar toolbar;
    private Menu menu;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null handler, or one without a toolbar, skips all toolbar setup and leaves the toolbar
        // field null.
        if (getToolbarMenuHandler() != null && getToolbarMenuHandler().hasToolbar()) {
            setHasOptionsMenu(true);
            // The host activity must be an AppCompatActivity, or the casts below throw
            // ClassCastException. The built-in title is hidden because the text is shown in the
            // toolbarTitle view instead.
            toolbar = view.findViewById(getToolbarMenuHandler().getToolbarId());
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            (((AppCompatActivity) getActivity()).getSupportActionBar()).setDisplayShowTitleEnabled(false);

            if (getToolbarMenuHandler().hasBackButton()) {
                (((AppCompatActivity) getActivity()).getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                (((AppCompatActivity) getActivity()).getSupportActionBar()).setDisplayShowHomeEnabled(true);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The back action runs 300 ms later through a Handler on the current
                        // thread's looper. Any exception it throws, such as from a null activity
                        // once the fragment has detached, is caught and logged.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    closeKeyboard();
                                    getActivity().onBackPressed();

                                } catch (Exception e) {
                                    Log.e("here Come",e.toString());
                                }
                            }
                        }, 300);

                    }
                });
            }

            // A null or empty title keeps whatever text the layout gives toolbarTitle.
            if (!TextUtils.isEmpty(getToolbarMenuHandler().getToolbarTitle())) {
                ((TextView) toolbar.findViewById(R.id.toolbarTitle)).setText(getToolbarMenuHandler().getToolbarTitle());
            }

            // This icon is set for every fragment with a toolbar, whether or not hasBackButton is
            // true.
            setToolbarBackButtonIcon(R.drawable.back_arrow);
        }
    }

    /**
     * Override default click listener for back button
     *
     * @param clickListener click listener to override
     */
    public void overrideBackButtonClickListener(View.OnClickListener clickListener) {
        // This only takes effect after onViewCreated, since the toolbar is null before that. It
        // replaces the delayed close-keyboard-then-back listener set there.
        if (getToolbarMenuHandler() != null && getToolbarMenuHandler().hasToolbar() && getToolbarMenuHandler().hasBackButton()) {
            toolbar.setNavigationOnClickListener(clickListener);
        }
    }

    public void setToolbarTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            ((TextView) toolbar.findViewById(R.id.toolbarTitle)).setText(title);
        }
    }
    public void setToolbarTitleClickListener(View.OnClickListener toolbarTitleClickListener) {
        toolbar.findViewById(R.id.toolbarTitle).setOnClickListener(toolbarTitleClickListener);
    }

    /**
     * Override back button icon as you wish
     *
     * @param iconResource new image to be set
     */
    public void setToolbarBackButtonIcon(int iconResource) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(iconResource);
        }
    }

    /**
     * Hide navigation button
     */
    public void hideNavigationButton() {
        (((AppCompatActivity) getActivity()).getSupportActionBar()).setDisplayHomeAsUpEnabled(false);
        (((AppCompatActivity) getActivity()).getSupportActionBar()).setDisplayShowHomeEnabled(false);
    }

    public void showMessageDialog(String message) {
        if (!TextUtils.isEmpty(message)) {
            // Nothing is shown for a null or empty message. This dialog stays cancelable, and OK
            // only dismisses it.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    public void showMessageDialog(String message, DialogInterface.OnClickListener onClickListener) {
        if (!TextUtils.isEmpty(message)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(message);
            // Not cancelable, so back presses and outside taps do not close it; it ends through
            // the OK button, which runs onClickListener.
            builder.setCancelable(false);
            builder.setPositiveButton(android.R.string.ok, onClickListener);
            builder.create().show();
        }
    }

    public void showMessageDialog(String message, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener noClickListener) {
        if (!TextUtils.isEmpty(message)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(message);
            builder.setCancelable(false);
            // The positive button carries the txt_no label and noClickListener, while the negative
            // button carries the txt_yes label and onClickListener.
            builder.setPositiveButton(getString(R.string.txt_no), noClickListener);
            builder.setNegativeButton(getString(R.string.txt_yes),onClickListener);
            builder.create().show();
        }
    }


    public void showToast(String message) {
        // Does nothing when the fragment has no context, for example after detach, or when the
        // message is null or empty.
        if (getContext() != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * For a reply whose handling failed: the reply is parsed again with a list payload, only to
     * show its message; a reply that cannot be read at all shows that something went wrong.
     */
    protected void showReplyMessage(String response) {
        // The anonymous TypeToken subclass keeps the generic type BaseResponse<ArrayList> so the
        // parser can read it at run time.
        showReplyMessage(response, new TypeToken<BaseResponse<ArrayList>>() {
        }.getType());
    }

    /**
     * The same with the reply parsed again as the given type.
     */
    protected void showReplyMessage(String response, Type type) {
        try {
            BaseResponse baseResponse = JsonDataParser.getInternalParser(response, type);
            // Any exception here, whether from the parser or from a null result or activity, leads
            // to the generic message instead.
            Utility.showSnackbar(getActivity().findViewById(android.R.id.content), baseResponse.getMessage());
        } catch (Exception unreadable) {
            // getString needs the fragment to be attached, so the fallback is skipped when it is
            // not.
            if (isAdded()) Utility.showSnackbar(getView(), getString(R.string.etwas));
        }
    }

    public void closeKeyboard(){
        Utils.closeKeyBoard(getContext(),getView());
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public Menu getMenu() {
        return menu;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clearing first stops items from earlier inflations, or from the activity, from piling up
        // alongside this fragment's menu.
        menu.clear();
        if (getToolbarMenuHandler() != null) {
            // Asking for a menu without a toolbar is treated as a setup error and crashes with a
            // RuntimeException.
            if (getToolbarMenuHandler().hasMenu() && !getToolbarMenuHandler().hasToolbar()) {
                throw new RuntimeException("You haven't specified toolbar for the fragment!");
            }
            if (getToolbarMenuHandler().hasMenu()) {
                inflater.inflate(getToolbarMenuHandler().getMenuResource(), menu);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    public abstract int getLayoutResource();

    public abstract ToolbarMenuHandler getToolbarMenuHandler();


    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, while getView still returns the view, so the keyboard
        // helper gets the view being torn down.
        closeKeyboard();
        super.onDestroyView();
    }

    /**
     * Each subclass supplies one of these. getToolbarId must be a view id inside the
     * getLayoutResource layout, and getMenuResource is read only when hasMenu is true.
     */
    public interface ToolbarMenuHandler {

        boolean hasBackButton();

        String getToolbarTitle();

        int getToolbarId();

        boolean hasToolbar();

        boolean hasMenu();

        int getMenuResource();
    }
}
