package com.almevio.app.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.R;

import java.util.List;

import takeaway.com.takeawaydomainframework.dao.AddressVO;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {

    private final Context context;
    private List<AddressVO> items;

    private View.OnClickListener editOnClickListener;
    private View.OnClickListener deleteOnClickListener;
    private View.OnClickListener rbSelectOnClickListener;

    public AddressAdapter(Context context, List<AddressVO> items, View.OnClickListener editOnClickListener, View.OnClickListener deleteOnClickListener, View.OnClickListener rbSelectOnClickListener) {
        this.context = context;
        this.items = items;

        this.editOnClickListener = editOnClickListener;
        this.deleteOnClickListener = deleteOnClickListener;
        this.rbSelectOnClickListener = rbSelectOnClickListener;
    }


    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_address, parent, false);
        return new AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, int position) {

        final AddressVO vo = items.get(position);

        String newCustomerId = "";
        String newAdditionalInfo = "";

        // The customer id and additional information are added, each with a trailing ", ", only
        // when non-empty, so blank values leave no empty segment.
        if (vo.getCustomer_id() != null && !TextUtils.isEmpty(vo.getCustomer_id())) {
            newCustomerId = vo.getCustomer_id() + ", ";
        }

        if (vo.getAdditional_information() != null && !TextUtils.isEmpty(vo.getAdditional_information())) {
            newAdditionalInfo = vo.getAdditional_information() + ", ";
        }

        // Example: name "A", address1 "B", no id or info, postcode "1234", address2 "C", mobile
        // "555" gives "A, B, 1234 C, 555". The other fields are joined without checks, so a null
        // among them shows as "null".
        String address = newCustomerId + vo.getName() + ", " + vo.getAddress1() + ", " + newAdditionalInfo + vo.getPostcode() + " " + vo.getAddress2() + ", " + vo.getMobile();

        holder.tvAddress.setText(address);

        holder.edit.setTag(vo);
        holder.delete.setTag(vo);

        holder.edit.setOnClickListener(editOnClickListener);


        // The radio listener is detached while the checked state and tag change, and attached
        // again once both are set.
        holder.rBSelect.setOnClickListener(null);

        // A reused holder may still carry the delete listener from an unselected row. The selected
        // row must therefore clear it explicitly rather than only skip setting it.
        if (vo.isSelected()) {
            holder.rBSelect.setChecked(true);
            holder.delete.setOnClickListener(null);
        } else {
            holder.rBSelect.setChecked(false);
            holder.delete.setOnClickListener(deleteOnClickListener);
        }

        // The tag here is the Integer adapter position at bind time, not the AddressVO used by the
        // edit and delete tags.
        holder.rBSelect.setTag(position);
        holder.rBSelect.setOnClickListener(rbSelectOnClickListener);

        // Tapping the address text acts as a tap on the radio button, so rbSelectOnClickListener
        // fires with the same position tag.
        holder.tvAddress.setOnClickListener(view -> holder.rBSelect.performClick());

    }

    public List<AddressVO> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    class AddressHolder extends RecyclerView.ViewHolder {

        ImageView edit, delete;
        TextView tvAddress;
        RadioButton rBSelect;

        public AddressHolder(View itemView) {
            super(itemView);

            edit = itemView.findViewById(R.id.ivEdit);
            delete = itemView.findViewById(R.id.ivDelete);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            rBSelect = itemView.findViewById(R.id.rBSelect);
        }
    }
}
