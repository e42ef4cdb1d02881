/*
 * Defines the contract for a screen that loads the user info and a QR code, each with a token.
 * Each request has a matching View callback carrying an InfoBean or a QRCodeBean.
 */
package com.velmera.seller.presenter.contract;

import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.app.model.bean.QRCodeBean;
import com.velmera.seller.base.BaseContract;
import com.velmera.seller.base.SingleBaseResponse;

public interface QRCodeContract {
	interface Presenter extends BaseContract.BasePresenter<View> {
		void info(String token);
		
		void encodeQRCode(String token);
	}
	
	interface View extends BaseContract.BaseView {
		void addMyinfo(SingleBaseResponse<InfoBean> body);
		
		void encodeQRCodeSucceed(SingleBaseResponse<QRCodeBean> body);
	}
}
