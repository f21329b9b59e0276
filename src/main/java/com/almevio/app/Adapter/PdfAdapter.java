/*
 * Lists a branch's PDF files by name in a RecyclerView and opens a viewer screen when a row is
 * tapped. Each tap passes the file's name, link, type and document link to
 * HomeActivity.navigatePdfScreen, so the context given to the constructor must be a HomeActivity
 * or the tap throws a ClassCastException.
 */
package com.almevio.app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.almevio.app.R;
import com.almevio.app.Views.HomeActivity;

import java.util.List;

import takeaway.com.takeawaydomainframework.dao.BranchesListVO;

public class PdfAdapter extends RecyclerView.Adapter<PdfAdapter.PdfHolder> {
    private final Context context;
    private List<BranchesListVO.PdfFiles> items;

    public PdfAdapter(Context context, List<BranchesListVO.PdfFiles> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public PdfHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pdf_list, parent, false);
        return new PdfAdapter.PdfHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PdfHolder holder, int position) {
        // Declared final so the click listener below can capture it; a new listener is set on
        // every bind, replacing the one left from the row's earlier item.
        final BranchesListVO.PdfFiles pdfItem = items.get(position);
        holder.tvPdfName.setText(pdfItem.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeActivity) context).navigatePdfScreen(pdfItem.getName(),pdfItem.getLink(),pdfItem.getType(),pdfItem.getDoc_link());
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list shows no rows instead of throwing.
        return items == null ? 0 : items.size();
    }
    /**
     * Holds one row's views, looked up once when the row is created and reused on each later bind.
     */
    class PdfHolder extends RecyclerView.ViewHolder {
        TextView tvPdfName;
        CardView frame_contact;
        View viewBottomLine;

        public PdfHolder(View itemView) {
            super(itemView);
            tvPdfName = itemView.findViewById(R.id.tvPdfName);
            frame_contact = itemView.findViewById(R.id.frame_contact);
            viewBottomLine = itemView.findViewById(R.id.viewBottomLine);
        }
    }
}
