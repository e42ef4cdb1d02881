/*
 * Lets the user pick a province, then a city, then a district from three lists switched by a row
 * of radio tabs. Picking an item saves its id and name, clears every lower level and asks the
 * presenter for the next level by passing all three ids. Empty ids mark unchosen levels.
 * Confirming returns the names and ids to the caller under result code AREASELECT, and only once
 * all three levels are chosen.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.AreaBean;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.presenter.contract.AreaSelectContract;
import com.velmera.seller.presenter.presenterImpl.AreaSelectImpl;
import com.velmera.seller.ui.adapter.CommonAdapter;
import com.velmera.seller.ui.viewholder.ViewHolder;

public class AreaSelectAT extends BaseActivity<AreaSelectImpl> implements AreaSelectContract.View,
        RadioGroup.OnCheckedChangeListener {
    /**
     * Passed to setResult as the result code instead of RESULT_OK, so the caller must compare the
     * result against 1111.
     */
    public static int AREASELECT = 1111;
    @BindView(R.id.lv_city)
    ListView lvCity;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rbtn_1)
    RadioButton rbtn1;
    @BindView(R.id.rbtn_2)
    RadioButton rbtn2;
    @BindView(R.id.rbtn_3)
    RadioButton rbtn3;
    @BindView(R.id.rg_detail)
    RadioGroup rgDetail;
    @BindView(R.id.lv_district)
    ListView lvDistrict;
    @BindView(R.id.lv_province)
    ListView lvProvince;
    /**
     * An empty string means the level is not chosen. Ids are sent to the presenter, and names are
     * checked when confirming.
     */
    String provinceId = "";
    String cityId = "";
    String areaId = "";
    String provinceName = "";
    String cityName = "";
    String areaName = "";
    int select = 1;

    @Override
    protected void initData() {
        // The first request passes three empty ids.
        mPresenter.getProvinceCityArea(provinceId, cityId, areaId);
    }

    @Override
    public void initContentView() {

        setContentView(R.layout.at_select_area);
    }

    @Override
    public AreaSelectImpl getPresenter() {
        return new AreaSelectImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("地址选择");
        tvRight.setText("确定");
        rgDetail.setOnCheckedChangeListener(this);
    }

    @Override
    public void getProvinceSucceed(final BaseResponse<AreaBean> beanList) {

        lvProvince.setAdapter(new CommonAdapter<AreaBean>(this, beanList.getData(), R.layout.item_area) {
            @Override
            public void convert(ViewHolder viewHolder, AreaBean item, int position) {
                viewHolder.setText(R.id.tv_name, item.getName());
            }
        });
        // The listener captures the same beanList that backs the adapter, so the clicked position
        // indexes the list that is shown.
        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The lower levels are cleared before the request. Example: after picking province
                // A, city B and district C, picking province D sends (D, "", "") rather than (D,
                // B, C).
                setCityDefault();
                setAreaDefault();
                // Checking the tab fires onCheckedChanged, which switches the visible list to
                // cities while they load.
                rbtn2.setChecked(true);
                provinceId = beanList.getData().get(position).getId();
                provinceName = beanList.getData().get(position).getName();
                mPresenter.getProvinceCityArea(provinceId, cityId, areaId);
                // The province tab shows the chosen name in place of its label.
                rbtn1.setText(provinceName);
            }
        });
    }

    @Override
    public void getCitySucceed(final BaseResponse<AreaBean> beanList) {
        lvCity.setAdapter(new CommonAdapter<AreaBean>(this, beanList.getData(), R.layout.item_area) {
            @Override
            public void convert(ViewHolder viewHolder, AreaBean item, int position) {
                viewHolder.setText(R.id.tv_name, item.getName());
            }
        });
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the district is reset. The province stays, so the request is (provinceId,
                // cityId, "").
                setAreaDefault();
                rbtn3.setChecked(true);
                cityId = beanList.getData().get(position).getId();
                cityName = beanList.getData().get(position).getName();
                mPresenter.getProvinceCityArea(provinceId, cityId, areaId);
                rbtn2.setText(cityName);
            }
        });
    }

    @Override
    public void getAreaSucceed(final BaseResponse<AreaBean> beanList) {
        // Only this level checks isSuccess. On failure the district list stays as setAreaDefault
        // left it, empty.
        if (beanList.isSuccess()) {
            lvDistrict.setAdapter(new CommonAdapter<AreaBean>(this, beanList.getData(), R.layout.item_area) {
                @Override
                public void convert(ViewHolder viewHolder, AreaBean item, int position) {
                    viewHolder.setText(R.id.tv_name, item.getName());
                }
            });
            lvDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The district is the last level, so picking one stores it without a new
                    // request.
                    areaId = beanList.getData().get(position).getId();
                    areaName = beanList.getData().get(position).getName();
                    rbtn3.setText(areaName);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                // The click is ignored until all three names are set. Picking a new province or
                // city blanks the lower names, so a partial path cannot be confirmed.
                if (!(provinceName.equals("") || cityName.equals("") || areaName.equals(""))) {
                    Intent intent = new Intent();
                    intent.putExtra("area", areaName);
                    intent.putExtra("city", cityName);
                    intent.putExtra("province", provinceName);
                    intent.putExtra("areaId", areaId);
                    intent.putExtra("cityId", cityId);
                    intent.putExtra("provinceId", provinceId);
                    setResult(AREASELECT, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        // Hides all three lists, then shows the one that matches the checked tab.
        switch (i) {
            case R.id.rbtn_1:
                setVisibility();
                lvProvince.setVisibility(View.VISIBLE);
                select = 1;
                break;
            case R.id.rbtn_2:
                setVisibility();
                lvCity.setVisibility(View.VISIBLE);
                select = 2;
                break;
            case R.id.rbtn_3:
                setVisibility();
                lvDistrict.setVisibility(View.VISIBLE);
                select = 3;
                break;
        }
    }

    public void setVisibility() {
        lvCity.setVisibility(View.GONE);
        lvDistrict.setVisibility(View.GONE);
        lvProvince.setVisibility(View.GONE);
    }

    void setCityDefault() {
        cityId = "";
        cityName = "";
        rbtn2.setText("市");
        // A null adapter empties the city list, so stale cities are not shown while the new
        // request is pending.
        lvCity.setAdapter(null);
    }

    void setAreaDefault() {
        areaId = "";
        areaName = "";
        // Restores the placeholder label that marks the district tab as unchosen.
        rbtn3.setText("区/县");
        lvDistrict.setAdapter(null);
    }
}
