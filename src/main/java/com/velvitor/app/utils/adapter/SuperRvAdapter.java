/*
 * Base RecyclerView adapter that keeps a data list plus optional header and footer views, and maps
 * adapter positions onto data indices. All header views are stacked into one container row at
 * position 0, and all footer views into one row at the last position, so each side adds at most
 * one to the item count. Subclasses create data holders in createDataViewHolder and bind rows in
 * onBindView, which receives the data index already shifted past the header. A sparse boolean
 * array records selection, and the data-changing methods refresh everything through
 * notifyDataSetChanged.
 */
package com.velvitor.app.utils.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvitor.app.R;

import java.util.ArrayList;
import java.util.List;

public abstract class SuperRvAdapter<T>  extends RecyclerView.Adapter<XViewHolder> {

    public static final int  DATA_TYPE=0;
    /**
     * onCreateViewHolder treats only these two values as the header and footer rows; every other
     * view type is passed to createDataViewHolder.
     */
    public static final int  HEADER_TYPE=9999;
    public static final int  FOOTER_TYPE=9998;
    /**
     * Selection flags keyed by position; a position with no entry reads as unselected, and
     * selectAll writes keys 0 to dataList.size()-1.
     */
    protected SparseBooleanArray mSelectedArray = new SparseBooleanArray();

    protected List<T> dataList;

    private List<View> headerViewList;
    private List<View> footerViewList;


    public boolean isPoiSelected(int positon) {
        return mSelectedArray.get(positon, false);
    }

    public void setItemSelected(int position, boolean isSelected) {
        mSelectedArray.put(position, isSelected);
    }

    public void selectAll(boolean isSelcted) {
        for (int i = 0; i < dataList.size(); i++) {
            mSelectedArray.put(i, isSelcted);
        }
        notifyDataSetChanged();

    }

    public  SuperRvAdapter(){
        this(null);
    }
    public SuperRvAdapter(List<T> dataList){
        // A null list is replaced by an empty ArrayList, so the other methods can use dataList
        // without null checks.
        this.dataList=dataList==null?new ArrayList<T>():dataList;

    }


    /**
     * Creates the header list lazily and ignores a null view; headerIndex must be between 0 and
     * the current header count, or ArrayList.add throws. The adapter is not notified, so the
     * header row only appears after the next refresh.
     */
    public void addHeaderView(View view, int headerIndex) {
        if (headerViewList == null) {
            headerViewList = new ArrayList<>();
        }
        if(view!=null){
            headerViewList.add(headerIndex, view);
        }


    }


    public void addAll(List<T> addDataList){
        dataList.addAll(addDataList);
        notifyDataSetChanged();
    }
    /**
     * positon is an index into dataList, not an adapter position, so any header row is not
     * counted.
     */
    public void addAll(List<T> addDataList,int positon){
        dataList.addAll(positon,addDataList);
        notifyDataSetChanged();
    }

    public void add(T item){
        dataList.add(item);
        notifyDataSetChanged();
    }
    public void removeHeader(int index){
       if(headerViewList!=null&&index<headerViewList.size()){
           headerViewList.remove(index);
           notifyDataSetChanged();
       }
    }
    /**
     * Nulling the list makes hasHeader false, so the header row drops out of getItemCount and the
     * position mapping.
     */
    public void removeAllHeader(){
        headerViewList=null;
        notifyDataSetChanged();
    }

    public void replactAll(List<T>adddataList){
        dataList.clear();
        dataList.addAll(adddataList);
        notifyDataSetChanged();
    }
    public void remove(int anInt) {
        dataList.remove(anInt);
        notifyDataSetChanged();
    }
    /**
     * Unlike remove and replactAll, clear also resets the selection flags.
     */
    public void clear(){
        dataList.clear();
        mSelectedArray.clear();
        notifyDataSetChanged();
    }

    /**
     * Creates the footer list lazily and inserts at the given index without notifying the adapter.
     */
    public void addFooterView( View view, int headerIndex) {
        if (footerViewList == null) {
            footerViewList = new ArrayList<>();
        }
        footerViewList.add(headerIndex, view);
    }
    @Override
    public XViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { XViewHolder mHolder;
        if (viewType == HEADER_TYPE) {
            // Header and footer rows share the same container layout. A view still attached
            // elsewhere is detached first, because a View can have only one parent and addView
            // would otherwise throw.
            LinearLayout container = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_footer_container, parent, false);
            for (int i = 0; i < headerViewList.size(); i++) {
                View headerview = headerViewList.get(i);
                if (headerview.getParent() != null) {
                    ViewGroup parentview = (ViewGroup) headerview.getParent();
                    parentview.removeView(headerview);
                }
                container.addView(headerview);
            }
            mHolder = new XViewHolder(container);
        } else if (viewType == FOOTER_TYPE) {
            LinearLayout container = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_footer_container, parent, false);
            for (int i = 0; i < footerViewList.size(); i++) {
                View footerView = footerViewList.get(i);
                if (footerView.getParent() != null) {
                    ViewGroup parentview = (ViewGroup) footerView.getParent();
                    parentview.removeView(footerView);
                }
                container.addView(footerView);

            }
            mHolder = new XViewHolder(container);
        } else {
            mHolder = createDataViewHolder(parent, viewType);
        }

        return mHolder;
    }
    public abstract XViewHolder createDataViewHolder( ViewGroup parent, int viewType) ;
    public abstract void onBindView(XViewHolder holder, int position) ;

    @Override
    public void onBindViewHolder(XViewHolder holder, int position) {
        // Header and footer rows need no binding, since their views were placed in the container
        // when the holder was created.
        int viewType = getItemViewType(position);
        if(viewType==FOOTER_TYPE||viewType==HEADER_TYPE){
            return;
        }
        // When a header occupies position 0, each data row is one position later; for example,
        // adapter position 3 binds data index 2.
        onBindView(holder,hasHeader()?position-1:position);
    }
    protected XViewHolder getViewHolder(ViewGroup parent, int layoudId) {
        View view= LayoutInflater.from(parent.getContext()).inflate(layoudId,parent,false);
        return new XViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // For example, 5 data items with both a header and a footer give 7 rows.
        int count = dataList.size();
        if (hasHeader()) count++;
        if (hasFooter()) count++;
        return count;
    }

    public int getDataItemCount() {
        return dataList.size();
    }
    @Override
    public int getItemViewType(int position) {

        // The header is checked first. With no data and only a header, the count is 1 and position
        // 0 is the header; with a header and a footer, position 0 is the header and position 1 is
        // the footer.
        return isHeaderPoi(position)?HEADER_TYPE:(isFooterPoi(position)? FOOTER_TYPE:DATA_TYPE);
    }

    /**
     * Takes a data index; callers holding an adapter position must subtract one when a header
     * exists.
     */
    public T getDatatItem(int positon) {
        T item = dataList.get(positon);
        return item;
    }

    public  boolean hasFooter() {
        return footerViewList != null && footerViewList.size() > 0;
    }

    public  boolean hasHeader() {
        return headerViewList != null && headerViewList.size() > 0;
    }

    public boolean isHeaderPoi(int position){
        return hasHeader()&&position==0;
    }
    public boolean isFooterPoi(int position){
        return hasFooter()&&position==getItemCount()-1;
    }
    /**
     * These default no-op hooks do nothing here, and getSelectedNoteIds returns null unless a
     * subclass overrides them.
     */
    public void setEdit(boolean isEdit){}

    public String getSelectedNoteIds(){
        return null;
    }
}
