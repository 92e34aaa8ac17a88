package dranonor.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * One line of a fare breakdown. CostItemsVO copies it by these JSON names.
 */
public class CostItemEntity implements Serializable {

    private String item;
    private String cost;
    private int sort;
    private int isCounpon; // 1 when the line is a coupon deduction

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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getIsCounpon() {
        return isCounpon;
    }

    public void setIsCounpon(int isCounpon) {
        this.isCounpon = isCounpon;
    }
}
