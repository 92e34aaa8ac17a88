/*
 * One line of a fare breakdown: an item name, its cost as text, a sort value and a
 * coupon-eligibility flag. It can be written to and read back from an Android Parcel. The two
 * factory methods fill it differently.
 */
package dranonor.travel.passenger.module.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import dranonor.travel.passenger.data.entity.CostItemEntity;
import dranonor.travel.passenger.data.entity.CostItemsEntity;

public class CostItemsVO implements Parcelable {
    /**
     * 金额排序
     */
    private int sort;
    private String item;
    private String cost;


    /**
     * 是否可以使用优惠券
     */
    private int isCounpon;

    /**
     * Copies only item and cost; sort and isCounpon keep their default 0.
     */
    public static CostItemsVO createFrom(CostItemsEntity costItemsBean) {
        CostItemsVO vo = new CostItemsVO();
        vo.setItem(costItemsBean.getItem());
        vo.setCost(costItemsBean.getCost());
        return vo;
    }

    /**
     * Uses a fastjson round trip, so every field whose name matches a key of the serialized entity
     * is copied, including sort and isCounpon when present.
     */
    public static CostItemsVO createFrom(CostItemEntity costItemEntity) {
        String json= JSONObject.toJSONString(costItemEntity);
        return JSONObject.parseObject(json,CostItemsVO.class);
    }

    public int getIsCounpon() {
        return isCounpon;
    }

    public void setIsCounpon(int isCounpon) {
        this.isCounpon = isCounpon;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor: int, string, string,
     * int. Reordering either side would swap or corrupt fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sort);
        dest.writeString(this.item);
        dest.writeString(this.cost);
        dest.writeInt(this.isCounpon);
    }

    public CostItemsVO() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
    protected CostItemsVO(Parcel in) {
        this.sort = in.readInt();
        this.item = in.readString();
        this.cost = in.readString();
        this.isCounpon = in.readInt();
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<CostItemsVO> CREATOR = new Parcelable.Creator<CostItemsVO>() {
        @Override
        public CostItemsVO createFromParcel(Parcel source) {
            return new CostItemsVO(source);
        }

        @Override
        public CostItemsVO[] newArray(int size) {
            return new CostItemsVO[size];
        }
    };
}
