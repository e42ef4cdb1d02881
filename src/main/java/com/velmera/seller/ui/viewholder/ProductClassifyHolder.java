/*
 * Binds one first-level product category with its second-level categories shown in a nested list.
 * Behaviour follows the static ProductClassifyAT.Edit_Status read at bind time: in status 0 a
 * subcategory row opens that category's product list and an empty placeholder row lets a new
 * subcategory be added; in any other status rows offer delete behind a confirm popup and inline
 * rename. Every change is posted as an EventBus event for add, delete or rename rather than
 * applied here, and the nested adapter is rebuilt on each bind.
 */
package com.velmera.seller.ui.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.GoodsClassifyBean;
import com.velmera.seller.app.model.event.AddSecondCategoryEvent;
import com.velmera.seller.app.model.event.DeleteProductCategoryEvent;
import com.velmera.seller.app.model.event.UpdateProductCategoryNameEvent;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.ui.activity.ClassifyProductListAT;
import com.velmera.seller.ui.activity.ProductClassifyAT;
import com.velmera.seller.ui.adapter.CommonAdapter;
import com.velmera.seller.ui.view.AddHeightListView;
import com.velmera.seller.ui.view.TextPopup;
import com.velmera.seller.utils.KeybordSUtil;
import com.velmera.seller.utils.ToastUitl;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductClassifyHolder extends BaseViewHolder<GoodsClassifyBean.ParentCategoryVOListBean> {
    EditText et_first;
    TextView tv_first,tv_save;
    ImageView iv_first_right1,iv_first_right2;
    AddHeightListView lv_second;
    /**
     * Only a role of 0 may delete categories; any other value gets a toast instead of the confirm
     * popup.
     */
    Integer roleId;
    public ProductClassifyHolder(ViewGroup parent) {
        super(parent, R.layout.item_goods_classify);
        et_first = $(R.id.et_first);
        tv_first = $(R.id.tv_first);
        iv_first_right1 = $(R.id.iv_first_right1);
        iv_first_right2 = $(R.id.iv_first_right2);
        lv_second = $(R.id.lv_second);
        tv_save = $(R.id.tv_save);
        // Read once when the holder is created, not on each bind, so a stored role change reaches
        // only holders created later.
        roleId = (Integer) SharedPreferencesUtils.getParam(getContext(),"roleId",-1);
    }
    /**
     * Shared by both delete paths in this holder; each delete click replaces it with a new
     * TextPopup.
     */
    TextPopup textPopup;
    @Override
    public void setData(GoodsClassifyBean.ParentCategoryVOListBean data) {
        // Resets the parent row to its read-only layout with no click handlers before either mode
        // is applied, since a reused holder may still show the edit field, save button or
        // listeners from an earlier item or mode.
        tv_first.setText(data.getParentCategoryName());
        et_first.setText(data.getParentCategoryName());
        et_first.setVisibility(View.GONE);
        tv_first.setVisibility(View.VISIBLE);
        tv_save.setVisibility(View.GONE);
        iv_first_right1.setVisibility(View.GONE);
        iv_first_right2.setVisibility(View.GONE);
        iv_first_right1.setOnClickListener(null);
        iv_first_right2.setOnClickListener(null);
        tv_save.setOnClickListener(null);

        // May be null; in status 0 a local list replaces null, but that list is not stored back
        // into data.
        List<GoodsClassifyBean.ParentCategoryVOListBean.SecondCategoryVOListBean> secondLists = data.getSecondCategoryVOList();


        // Status 0 is browse mode. The two steps below keep exactly one empty placeholder at the
        // end of short lists: [A] becomes [A, ""], and rebinding [A, ""] removes the placeholder
        // and adds it again, so rebinds never pile them up. A list of three or more, such as [A,
        // B, ""] or [A, B, C], is left as is, so the add row appears only while fewer than three
        // entries exist.
        if (ProductClassifyAT.Edit_Status == 0){
            // A null list becomes [""]; its size of 1 then passes the next check, which removes
            // and re-adds the same placeholder.
            if (secondLists == null){
                secondLists = new ArrayList<GoodsClassifyBean.ParentCategoryVOListBean.SecondCategoryVOListBean>();
                addEmptySecond(secondLists);
            }

            if (secondLists.size() <3){
                remoreLastEmptySecond(secondLists);
                addEmptySecond(secondLists);
            }
            iv_first_right1.setImageResource(R.mipmap.icon_right);
            iv_first_right1.setVisibility(View.VISIBLE);
            iv_first_right1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }else {
            // Edit mode drops only a trailing placeholder, e.g. [A, ""] becomes [A]; a null list
            // passes through unchanged because the helper checks for null.
            remoreLastEmptySecond(secondLists);
            iv_first_right1.setImageResource(R.mipmap.icon_delete);
            iv_first_right2.setImageResource(R.mipmap.icon_edit);
            iv_first_right2.setVisibility(View.VISIBLE);
            iv_first_right1.setVisibility(View.VISIBLE);
            iv_first_right1.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Delete goes through a confirm popup, and only its right button posts
                    // DeleteProductCategoryEvent with the parent id converted to a String.
                    if(roleId == 0){
                        textPopup = new TextPopup((Activity) getContext());
                        textPopup.showPopupWindow();
                        textPopup.setOncheckPopupListener(new TextPopup.OnClickPopupListener() {
                            @Override
                            public void right() {
                                EventBus.getDefault().post(new DeleteProductCategoryEvent(data.getParentCategoryId()+""));
                            }

                            @Override
                            public void left() {

                            }

                        });
                    }else {
                        ToastUitl.showShort("账号没有该权限，请使用商户账号进行此操作！");
                    }


                }
            });
            iv_first_right2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Swaps the label for the editable field, puts the cursor after the existing
                    // name and opens the keyboard; the row keeps this layout until it is rebound.
                    tv_save.setVisibility(View.VISIBLE);
                    iv_first_right1.setVisibility(View.GONE);
                    iv_first_right2.setVisibility(View.GONE);
                    tv_first.setVisibility(View.GONE);
                    et_first.setVisibility(View.VISIBLE);
                    et_first.requestFocus();
                    et_first.setSelection(et_first.getText().length());

                    KeybordSUtil.openKeybord(et_first, getContext());
                }
            });

            tv_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the exact empty string is rejected, so a name of spaces is posted.
                    // Saving closes the keyboard and posts UpdateProductCategoryNameEvent with the
                    // id and new name, and does not restore the read-only layout itself.
                    if (et_first.getText().toString().equals("")){
                        ToastUitl.showLong("一级分类名不能为空！");
                    }else {
                        KeybordSUtil.closeKeybord(et_first, getContext());
                        EventBus.getDefault().post(new UpdateProductCategoryNameEvent(data.getParentCategoryId(),et_first.getText().toString()));
                    }
                }
            });
        }



        // Null can reach here only outside status 0, where no placeholder list was created; the
        // nested list then gets no adapter.
        if (secondLists == null){
            lv_second.setAdapter(null);
        }else {
            // Effectively final copy of secondLists, which is reassigned above, so the anonymous
            // item-click listener can capture it.
            List<GoodsClassifyBean.ParentCategoryVOListBean.SecondCategoryVOListBean> finalSecondLists = secondLists;
            lv_second.setAdapter(new CommonAdapter<GoodsClassifyBean.ParentCategoryVOListBean.SecondCategoryVOListBean>(getContext(),secondLists,R.layout.item_goods_classify_child) {
                @Override
                public void convert(ViewHolder viewHolder ,GoodsClassifyBean.ParentCategoryVOListBean.SecondCategoryVOListBean item,  int position) {

                    EditText et_second = viewHolder.getView(R.id.et_second);
                    TextView tv_num = viewHolder.getView(R.id.tv_num);
                    TextView tv_second = viewHolder.getView(R.id.tv_second);
                    ImageView iv_second_right1 = viewHolder.getView(R.id.iv_second_right1);
                    ImageView iv_second_right2 = viewHolder.getView(R.id.iv_second_right2);
                    TextView tv_second_save = viewHolder.getView(R.id.tv_second_save);
                    // Cleared first because named rows in browse mode set no listeners; without
                    // this a delete, edit or save handler from an earlier binding of the same row
                    // view could still fire.
                    iv_second_right1.setOnClickListener(null);
                    iv_second_right2.setOnClickListener(null);
                    tv_second_save.setOnClickListener(null);
                    // An empty name marks the placeholder row, so getSecondCategoryName() must be
                    // non-null. Named rows show the name, and the product count in full-width
                    // parentheses with a suffix.
                    if (!item.getSecondCategoryName().equals("")){
                        tv_second.setText(item.getSecondCategoryName());
                        et_second.setText(item.getSecondCategoryName());
                        tv_num.setText("（"+item.getProductCount()+"件商品）");
                        tv_second.setVisibility(View.VISIBLE);
                        tv_num.setVisibility(View.VISIBLE);
                        et_second.setVisibility(View.GONE);
                        // Browse mode shows only the arrow icon; opening the category is handled
                        // by the list's item click, not by this icon.
                        if (ProductClassifyAT.Edit_Status == 0){
                            iv_second_right1.setImageResource(R.mipmap.icon_right);
                            iv_second_right2.setVisibility(View.GONE);

                        }else {
                            iv_second_right1.setImageResource(R.mipmap.icon_delete);
                            iv_second_right2.setImageResource(R.mipmap.icon_edit);
                            iv_second_right2.setVisibility(View.VISIBLE);
                            iv_second_right1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Same role gate as the parent delete, but this popup is built
                                    // with an explicit message; confirming posts the second-level
                                    // id as a String.
                                    if(roleId == 0){
                                        textPopup = new TextPopup((Activity) getContext(),"","若删除该分类,则该分类下的商品将一起删除。您确定要删除该分类吗？","","");
                                        textPopup.showPopupWindow();
                                        textPopup.setOncheckPopupListener(new TextPopup.OnClickPopupListener() {
                                            @Override
                                            public void right() {
                                                EventBus.getDefault().post(new DeleteProductCategoryEvent(item.getSecondCategoryId()+""));
                                            }

                                            @Override
                                            public void left() {

                                            }

                                        });
                                    }else {
                                        ToastUitl.showShort("账号没有该权限，请使用商户账号进行此操作！");
                                    }
                                }
                            });
                            iv_second_right2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Same inline edit switch as the parent row, also hiding the
                                    // product count.
                                    tv_second_save.setVisibility(View.VISIBLE);
                                    iv_second_right1.setVisibility(View.GONE);
                                    iv_second_right2.setVisibility(View.GONE);
                                    tv_second.setVisibility(View.GONE);
                                    tv_num.setVisibility(View.GONE);
                                    et_second.setVisibility(View.VISIBLE);
                                    et_second.requestFocus();
                                    et_second.setSelection(et_second.getText().length());
                                    KeybordSUtil.openKeybord(et_second, getContext());
                                }
                            });
                            tv_second_save.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Read at click time, so the posted name is whatever the field
                                    // holds then; empty is rejected with a toast.
                                    String etName = et_second.getText().toString();
                                    if (etName.equals("")){
                                        ToastUitl.showLong("二级分类名不能为空！");
                                    }else {

                                        KeybordSUtil.closeKeybord(et_second, getContext());
                                        EventBus.getDefault().post(new UpdateProductCategoryNameEvent(item.getSecondCategoryId(),etName));
                                    }
                                }
                            });
                        }
                    }else {
                        // Placeholder row: an empty edit field with an add icon; its click posts
                        // AddSecondCategoryEvent with the parent category id and the typed name,
                        // rejecting an empty name.
                        tv_second.setVisibility(View.GONE);
                        tv_num.setVisibility(View.GONE);
                        et_second.setVisibility(View.VISIBLE);
                        iv_second_right1.setImageResource(R.mipmap.icon_add);
                        iv_second_right1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String etName = et_second.getText().toString();
                                if (etName.equals("")){
                                    ToastUitl.showLong("二级分类名不能为空！");
                                }else {
                                    EventBus.getDefault().post(new AddSecondCategoryEvent(data.getParentCategoryId(),etName));
                                }
                            }
                        });
                    }
                }
            });
            // Opens ClassifyProductListAT only in browse mode and only for named rows, so taps on
            // the placeholder do nothing. The context must be a ProductClassifyAT because it is
            // cast to start the activity for result with request code 2.
            lv_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(ProductClassifyAT.Edit_Status == 0 && !finalSecondLists.get(position).getSecondCategoryName().equals("")){
                        Intent intent = new Intent(getContext(), ClassifyProductListAT.class);
                        intent.putExtra("secondCategoryName",finalSecondLists.get(position).getSecondCategoryName());
                        intent.putExtra("secondCategoryId",finalSecondLists.get(position).getSecondCategoryId());
                        ((ProductClassifyAT)getContext()).startActivityForResult(intent,2);
                        finalSecondLists.get(position).getSecondCategoryId();

                    }
                }
            });
        }
    }


    /**
     * Appends a placeholder whose name is the empty string, the marker that the nested adapter and
     * remoreLastEmptySecond test for.
     */
    void addEmptySecond(List<GoodsClassifyBean.ParentCategoryVOListBean.SecondCategoryVOListBean> list){
        GoodsClassifyBean.ParentCategoryVOListBean.SecondCategoryVOListBean bean = new GoodsClassifyBean.ParentCategoryVOListBean.SecondCategoryVOListBean();
        bean.setSecondCategoryName("");
        list.add(bean);
    }
    /**
     * Removes at most one entry, and only if the last one is a placeholder; null and empty lists
     * are left alone.
     */
    void remoreLastEmptySecond(List<GoodsClassifyBean.ParentCategoryVOListBean.SecondCategoryVOListBean> list){
        if (list != null && !list.isEmpty() && list.get(list.size() - 1).getSecondCategoryName().equals("")){
            list.remove(list.size() - 1);
        }
    }
}
