/*
 * View contract whose one callback receives the response after logistics are uploaded.
 */
package com.velmera.seller.view;

import com.velmera.seller.base.BaseView;
import com.velmera.seller.base.SingleBaseResponse;

public interface UploadLogisticsView extends BaseView {

    void uploadLogisticsSucceed(SingleBaseResponse bean);
}
