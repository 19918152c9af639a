/*
 * Supplies rows of courier companies to an AdapterView. Each company is a Pair: its first value is
 * formatted into the logo image address and its second value is the name shown. getView inflates a
 * row only when no recycled view is given, keeps its two views in a CompanyViewHolder stored as
 * the view's tag, and reuses them afterwards.
 */
package com.zaltalio.expinquiry.adapter;

import android.content.Context;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.utils.ImageLoader;

import java.util.List;

public class ExpCompanyAdapter extends BaseAdapter {
    private Context mContext;
    private List<Pair<String, String>> companies;

    public ExpCompanyAdapter(Context context, List<Pair<String, String>> companies) {
        mContext = context;
        this.companies = companies;
    }

    public List<Pair<String, String>> getCompanies() {
        return companies;
    }

    /**
     * Only swaps the list reference; the adapter does not notify itself, so callers must call
     * notifyDataSetChanged for the view to refresh.
     */
    public void setCompanies(List<Pair<String, String>> companies) {
        this.companies = companies;
    }

    @Override
    public int getCount() {
        // companies must not be null, because size is called on it directly.
        return companies.size();
    }

    @Override
    public Object getItem(int position) {
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompanyViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_spinner_exp_company, parent, false);
            holder = new CompanyViewHolder();
            holder.logo = convertView.findViewById(R.id.iv_exp_company);
            holder.name = convertView.findViewById(R.id.tv_exp_company);
            convertView.setTag(holder);
        } else {
            // For a recycled row, the holder set as the tag at inflation is reused instead of
            // calling findViewById again.
            holder = (CompanyViewHolder) convertView.getTag();
        }

        Pair<String, String> data = companies.get(position);
        String url = String.format("https://cdn.kuaidi100.com/images/all/56/%s.png", data.first);
        ImageLoader.loadImage(url, holder.logo);
        holder.name.setText(data.second);

        return convertView;
    }

    static class CompanyViewHolder {
        ImageView logo;
        TextView name;
    }
}
