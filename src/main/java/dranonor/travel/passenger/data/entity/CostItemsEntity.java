package dranonor.travel.passenger.data.entity;

/**
 * One line of a cost list as item name and amount text.
 */
public class CostItemsEntity {

    private String item;
    private String cost;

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
}
