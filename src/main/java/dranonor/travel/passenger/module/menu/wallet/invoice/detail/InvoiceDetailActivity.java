/*
 * Shows one invoice passed in through the launching Intent. onCreate binds the views, reads the
 * InvoiceEntity extra and hands it to showInvoice. showInvoice maps the status and header codes to
 * labels, fills the text fields and, when a picture URL is present, loads the invoice image.
 * Tapping that image opens a dialog over the cached bitmap, whose download action asks for storage
 * permission and saves the bitmap. The stored entity is also what a route-info click uses to open
 * TaxRouteActivity with the invoice's uuid.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.data.entity.InvoiceEntity;
import dranonor.travel.passenger.module.menu.route.TaxRouteActivity;
import dranonor.travel.passenger.util.PermissionHelper;
import dranonor.travel.passenger.view.dialog.ImageDialog;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.utils.PriceFormatter;
import dranonor.travel.utils.ToastUtils;
import dranonor.travel.utils.image.ImageSaver;

public class InvoiceDetailActivity extends BaseActivity implements
        InvoiceDetailContract.InvoiceDetailViewContract {

    @Inject
    InvoiceDetailPresenter presenter;
    @BindView(R.id.head_view)
    HeadView headView;
    @BindView(R.id.tv_invoice_status)
    TextView tvInvoiceStatus;
    @BindView(R.id.tv_invoice_title)
    TextView tvInvoiceTitle;
    @BindView(R.id.tv_tax_num)
    TextView tvTaxNum;
    @BindView(R.id.ll_tax_num)
    LinearLayout llTaxNum;
    @BindView(R.id.tv_invoice_content)
    TextView tvInvoiceContent;
    @BindView(R.id.tv_invoice_money)
    TextView tvInvoiceMoney;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.ll_electronic_email)
    LinearLayout llElectronicEmail;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tv_invoice_header_type)
    TextView tvInvoiceHeaderType;
    @BindView(R.id.ll_company_name)
    LinearLayout llCompanyName;

    @BindView(R.id.rl_detail)
    RelativeLayout rl_detail;
    @BindView(R.id.iv_detail)
    ImageView iv_detail;
    @BindView(R.id.tv_detail)
    TextView tv_detail;

    /**
     * Set by showInvoice; it stays null when the Intent carried no invoice, which onViewClick
     * checks before opening the route screen.
     */
    private InvoiceEntity invoice;
    @BindView(R.id.tv_route_count)
    TextView tvRouteCount;

    @BindView(R.id.tv_order_fp)
    TextView tv_order_fp;

    /**
     * Launches this screen with the invoice as a Parcelable extra under the same key that onCreate
     * reads back, so the two keys must stay identical.
     */
    public static void start(Context context, InvoiceEntity invoice) {
        Intent starter = new Intent(context, InvoiceDetailActivity.class);
        starter.putExtra("PARAMS", invoice);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        ButterKnife.bind(this);
        InvoiceEntity entity = getIntent().getParcelableExtra("PARAMS");
        // With no extra, the layout is left as declared and invoice stays null.
        if (entity != null) {
            showInvoice(entity);
        }
    }

    private void showInvoice(InvoiceEntity entity) {
        invoice = entity;
        // Status codes 1 to 6 each select a fixed label; any other code leaves the status text as
        // the layout set it.
        switch (entity.getStatus()) {
            case 1:
                tvInvoiceStatus.setText("待开票");
                break;
            case 2:
                tvInvoiceStatus.setText("已开票");
                break;
            case 3:
                tvInvoiceStatus.setText("已寄出");
                break;
            case 4:
                tvInvoiceStatus.setText("作废中");
                break;
            case 5:
                tvInvoiceStatus.setText("已作废");
                break;
            case 6:
                tvInvoiceStatus.setText("开票失败");
                break;
        }
        // Header type 1 is treated as a company header and shows the tax-number and company-name
        // rows; every other value counts as personal and hides both.
        if (entity.getHeaderType() == 1) {
            tvInvoiceHeaderType.setText("企业");
            tvTaxNum.setText(String.valueOf(entity.getDutyParagraph()));
            llTaxNum.setVisibility(View.VISIBLE);
            llCompanyName.setVisibility(View.VISIBLE);
        } else {
            tvInvoiceHeaderType.setText("个人");
            llTaxNum.setVisibility(View.GONE);
            llCompanyName.setVisibility(View.GONE);
        }
        tvInvoiceTitle.setText(String.valueOf(entity.getHeader()));
        tvInvoiceContent.setText(String.valueOf(entity.getContent()));
        // The formatted amount gets a currency suffix, so a formatter result of 12.50 is shown as
        // "12.50 元".
        tvInvoiceMoney.setText(String.format("%s 元", PriceFormatter.format(entity.getMoney())));
        // A null or empty remark is replaced with a placeholder, so the row is never blank.
        tvRemark.setText(TextUtils.isEmpty(entity.getRemark()) ? "无" : entity.getRemark());
        tvInvoiceType.setText("电子发票");
        tvEmail.setText(entity.getEmailAddress());
        llElectronicEmail.setVisibility(View.VISIBLE);
        tvPhone.setText(entity.getMobile());
        // Concatenating an empty string turns the order count into text; for example, 3 becomes
        // "3".
        tvRouteCount.setText(entity.getOrderNum() + "");
        tv_order_fp.setText(entity.getSaleCompanyName());

        String pictureUrl = entity.getInvoicePicture();
        // The image row and its label are made visible when the picture URL is non-empty;
        // otherwise their visibility is left as the layout gives it.
        if (!TextUtils.isEmpty(pictureUrl)) {
            tv_detail.setVisibility(View.VISIBLE);
            rl_detail.setVisibility(View.VISIBLE);
            // The local drawable shows first, then Glide puts in its placeholder and finally the
            // downloaded picture once it has loaded.
            iv_detail.setImageResource(R.drawable.active_pic);
            Glide.with(this).load(pictureUrl).placeholder(R.drawable.active_pic_placeholder).into(iv_detail);

            iv_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Turning on the drawing cache makes getDrawingCache return a bitmap of what
                    // the image view currently shows, and both the dialog and the save step use
                    // that bitmap.
                    iv_detail.setDrawingCacheEnabled(true);
                    new ImageDialog(InvoiceDetailActivity.this, R.style.alert_dialog, 0, -300, iv_detail.getDrawingCache(), new ImageDialog.DownloadListener() {
                        @Override
                        public void onDownload() {
                            // Saving waits for the storage permission. Once it is granted, the
                            // bitmap is written through ImageSaver and a toast reports success or
                            // failure from its boolean result.
                            PermissionHelper.withCallback(new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    ToastUtils.getInstance().show(ImageSaver.saveImage(iv_detail.getDrawingCache(),
                                            InvoiceDetailActivity.this) ? "图片保存成功" : "图片保存失败");
                                }

                                // A denial does nothing, so the user gets no message and no file
                                // is written.
                                @Override
                                public void onDenied(String... permissions) {
                                }
                            })
                                    .requestPermission(InvoiceDetailActivity.this,
                                            "android.permission.WRITE_EXTERNAL_STORAGE"
                                    );
                        }
                    }).show();
                    // Reports the click to the analytics helper after the dialog has been shown.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    @OnClick({R.id.ll_route_info})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_route_info:
                // Ignored until an invoice has been shown, since the route screen needs its uuid.
                if (invoice != null) {
                    TaxRouteActivity.start(this, invoice.getUuid());
                }
                break;
        }
    }

    @Override
    public void initLayoutParams() {

    }

    @Override
    public void registerNetworkReceiver() {

    }
}
