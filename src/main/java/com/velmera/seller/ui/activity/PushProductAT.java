/*
 * Screen for composing a product push: the user gathers products in allList, adds text in
 * et_content, and sends both to the presenter as JSON. allList is the single source for the grid;
 * each change clears and refills it or removes one entry, then initGridView rebuilds the grid
 * adapter from scratch. Products are picked in PushProductSelectAT, which gets the current list
 * through a sticky PushProductEvent, and the new selection is taken from a PushProductSelectEvent.
 * A sticky ProductPushEvent posted before this screen opens can also seed the list.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.velmera.seller.R;
import com.velmera.seller.app.model.body.PushProductBody;
import com.velmera.seller.app.model.event.CircleEvent;
import com.velmera.seller.app.model.event.ProductPushEvent;
import com.velmera.seller.app.model.event.PushProductEvent;
import com.velmera.seller.app.model.event.PushProductSelectEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.PushProductContract;
import com.velmera.seller.presenter.presenterImpl.PushProductImpl;
import com.velmera.seller.ui.adapter.CommonAdapter;
import com.velmera.seller.ui.view.AddHeightGridView;
import com.velmera.seller.ui.view.SquareImageView;
import com.velmera.seller.ui.viewholder.ViewHolder;
import com.velmera.seller.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushProductAT extends BaseActivity<PushProductImpl> implements PushProductContract.View {

    @BindView(R.id.gv)
    AddHeightGridView gv;
    /**
     * Products chosen for the push, in grid order; the grid shows this list plus an optional add
     * cell at the end.
     */
    List<PushProductBody.AddPushProductDTOListBean> allList=new ArrayList<>();
    private String token;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    public void initContentView() {
        setContentView(R.layout.at_push_product);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("推送商品");
        initGridView();
        // Registered after the first grid build. A sticky ProductPushEvent that was already posted
        // is delivered during this call and replaces allList.
        EventBus.getDefault().register(this);
        token=(String)SharedPreferencesUtils.getParam(this,"token","token");
    }

    @Override
    public PushProductImpl getPresenter() {
        return new PushProductImpl();
    }

    /**
     * Copies allList and appends a placeholder cell (product id 0, empty photo URL) while fewer
     * than nine products are chosen; e.g. three products give four cells, nine give nine. Because
     * the placeholder is last, a grid position below allList.size() is also the product's index in
     * allList.
     */
    private void initGridView(){
        List<PushProductBody.AddPushProductDTOListBean> list=new ArrayList<>();
        list.addAll(allList);
        if(allList.size()<9){
            PushProductBody.AddPushProductDTOListBean bean=new PushProductBody.AddPushProductDTOListBean();
            bean.setProductId(0);
            bean.setPhotoUrl("");
            list.add(bean);
        }
        gv.setAdapter(new CommonAdapter<PushProductBody.AddPushProductDTOListBean>(PushProductAT.this, list, R.layout.item_push_product_photo) {
            @Override
            public void convert(ViewHolder h, PushProductBody.AddPushProductDTOListBean item,final int position) {
                final SquareImageView iv_photo=(SquareImageView) h.getView(R.id.iv_photo);
                ImageView iv_delete=(ImageView)h.getView(R.id.iv_delete);
                Glide.with(getBaseContext()).load(item.getPhotoUrl()).into(iv_photo);
                // The add cell is recognised by product id 0 together with an empty photo URL; it
                // has no delete button and opens the selector.
                if(item.getProductId() == 0&&item.getPhotoUrl().equals("")){
                    iv_delete.setVisibility(View.GONE);
                    iv_photo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The current selection goes out as a sticky event, so
                            // PushProductSelectAT can read it once it registers.
                            EventBus.getDefault().postSticky(new PushProductEvent(allList));
                            startActivityForResult(new Intent(getApplicationContext(), PushProductSelectAT.class),1);
                        }
                    });
                }else{
                    iv_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Removes by grid position, which equals the index in allList, then
                            // rebuilds so the remaining cells get fresh positions.
                            allList.remove(position);
                            initGridView();
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.ll_left, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_share:
                PushProductBody body=new PushProductBody();
                // An empty selection is rejected with a toast before any request is built.
                if(allList.size()==0){
                    ToastUitl.show("至少添加一件商品！",1000);
                    return;
                }
                body.setContent(etContent.getText().toString());
                body.setAddPushProductDTOList(allList);

                // fastjson serializes the body, holding the text and allList, into the JSON
                // request sent with the token.
                RequestBody requestBody= RequestBody.create(MediaType.parse("application/json"),JSON.toJSONString(body));
                mPresenter.pushProduct(token,requestBody);
                break;
        }
    }

    @BindView(R.id.et_content)
    EditText etContent;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(PushProductSelectEvent event) {
        allList.clear();
        allList.addAll(event.getList());
        initGridView();
    }

    /**
     * Sticky, so a list posted before this screen registered is still applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void eventBusReceive(ProductPushEvent event) {
        allList.clear();
        allList.addAll(event.getList());
        initGridView();
    }

    @Override
    public void pushProductSucceed(SingleBaseResponse bean) {
        // On success a CircleEvent is posted to the default bus before the screen closes; on
        // failure the screen stays open and shows the server message.
        if (bean.isSuccess()) {
            EventBus.getDefault().post(new CircleEvent());
            ToastUitl.showShort("推送成功！");
            finish();
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }
}
