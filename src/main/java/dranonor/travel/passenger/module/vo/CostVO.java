/*
 * A fare summary for display, built from a FareEntity. It holds the total, the coupon amount, name
 * and remark, the balance, and a list of cost lines. createFrom copies the scalar values directly.
 * It then turns each CostItemEntity into a CostItemsVO through that class's JSON-based factory and
 * keeps the entity's order. getTotalFareStr formats the total for display.
 */
package dranonor.travel.passenger.module.vo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import dranonor.travel.passenger.data.entity.CostItemEntity;
import dranonor.travel.passenger.data.entity.FareEntity;

public class CostVO {

    /**
     * Always starts with a new, empty list before filling it, so the result never shares a list
     * with the entity; an entity with no items gives an empty list.
     */
    public static CostVO createFrom(FareEntity fareEntity)
    {
        CostVO costVO=new CostVO();
        costVO.setTotalFare(fareEntity.getTotalFare());
        costVO.setCouponMoney(fareEntity.getCouponMoney());
        costVO.setCouponName(fareEntity.getCouponName());
        costVO.setCouponRemark(fareEntity.getCouponRemark());
        costVO.setBalance(fareEntity.getBalance());
        costVO.setCostItems(new ArrayList<>());
        for (CostItemEntity costItemEntity:fareEntity.getCostItemBean())
        {
            CostItemsVO costItemsVO = CostItemsVO.createFrom(costItemEntity);
            costVO.getCostItems().add(costItemsVO);
        }
        return costVO;
    }

    /**
     * 总计
     */
    private double totalFare;


    private List<CostItemsVO> costItems;

    /**
     * A boxed Double, so it can be null when no coupon amount is present, unlike totalFare and
     * balance, which default to 0.
     */
    private Double couponMoney;// 优惠券金额
    private String couponName;// 优惠券名称
    private String couponRemark;// 备注

    /**
     * 余额
     */
    private double balance;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getCouponRemark() {
        return couponRemark;
    }

    public void setCouponRemark(String couponRemark) {
        this.couponRemark = couponRemark;
    }

    public double getTotalFare() {
        return totalFare;
    }

    /**
     * Rounds to one decimal place. Locale.CHINA fixes the format so the device language does not
     * affect it. For example, 12.34 gives "12.3" and 8 gives "8.0".
     */
    public String getTotalFareStr()
    {
        return String.format(Locale.CHINA,"%.01f",totalFare);
    }

    public void setTotalFare(double totalFare) {
        this.totalFare = totalFare;
    }

    public List<CostItemsVO> getCostItems() {
        return costItems;
    }

    public void setCostItems(List<CostItemsVO> costItems) {
        this.costItems = costItems;
    }

    public Double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(Double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }
}
