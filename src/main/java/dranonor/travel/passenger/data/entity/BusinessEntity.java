/*
 * Models one selectable business offering with its identifiers, label, status and type codes,
 * several integer type flags, a car image address, an adcode and a list of vehicle level beans.
 * Equality and hashing cover every field except isDefault. Two instances that differ only in that
 * flag therefore count as equal and hash alike. Every other member is a plain accessor.
 */
package dranonor.travel.passenger.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable without a declared serialVersionUID, so the stream identifier is computed from the
 * class structure and changes whenever fields are added or removed.
 */
public class BusinessEntity implements Serializable {

    private String uuid;
    private String label;
    private int status;
    private int type;
    private int typeTime;
    private int typeFare;
    private int typeTip;
    private int typePassChange;
    private int typeRemark;
    private int typeService;
    private String carImgUrl;
    private String adcode;
    private String entBusiUuid;
    private String appid;
    /**
     * Compared with List.equals in equals, which is order-sensitive: the same vehicle level beans
     * in a different order make two entities unequal.
     */
    private List<VehLvsBean> vehLvs;

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    /**
     * Left out of both equals and hashCode, so toggling it never changes an entity's equality or
     * hash; for example, an entity kept in a HashSet can still be found after setDefault.
     */
    private boolean isDefault;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeTime() {
        return typeTime;
    }

    public void setTypeTime(int typeTime) {
        this.typeTime = typeTime;
    }

    public int getTypeFare() {
        return typeFare;
    }

    public void setTypeFare(int typeFare) {
        this.typeFare = typeFare;
    }

    public int getTypeTip() {
        return typeTip;
    }

    public void setTypeTip(int typeTip) {
        this.typeTip = typeTip;
    }

    public int getTypePassChange() {
        return typePassChange;
    }

    public void setTypePassChange(int typePassChange) {
        this.typePassChange = typePassChange;
    }

    public int getTypeRemark() {
        return typeRemark;
    }

    public void setTypeRemark(int typeRemark) {
        this.typeRemark = typeRemark;
    }

    public int getTypeService() {
        return typeService;
    }

    public void setTypeService(int typeService) {
        this.typeService = typeService;
    }

    public String getCarImgUrl() {
        return carImgUrl;
    }

    public void setCarImgUrl(String carImgUrl) {
        this.carImgUrl = carImgUrl;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public List<VehLvsBean> getVehLvs() {
        return vehLvs;
    }

    public void setVehLvs(List<VehLvsBean> vehLvs) {
        this.vehLvs = vehLvs;
    }

    public String getEntBusiUuid() {
        return entBusiUuid;
    }

    public void setEntBusiUuid(String entBusiUuid) {
        this.entBusiUuid = entBusiUuid;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true before any field is compared.
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a
        // BusinessEntity even with matching fields, which keeps the relation symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        BusinessEntity entity = (BusinessEntity) o;

        // Primitive fields are compared first because they are cheap; the first mismatch returns
        // false.
        if (status != entity.status) return false;
        if (type != entity.type) return false;
        if (typeTime != entity.typeTime) return false;
        if (typeFare != entity.typeFare) return false;
        if (typeTip != entity.typeTip) return false;
        if (typePassChange != entity.typePassChange) return false;
        if (typeRemark != entity.typeRemark) return false;
        if (typeService != entity.typeService) return false;
        // Each reference field matches when both sides are null or when equals holds; a null on
        // only one side means unequal.
        if (uuid != null ? !uuid.equals(entity.uuid) : entity.uuid != null) return false;
        if (label != null ? !label.equals(entity.label) : entity.label != null) return false;
        if (carImgUrl != null ? !carImgUrl.equals(entity.carImgUrl) : entity.carImgUrl != null)
            return false;
        if (adcode != null ? !adcode.equals(entity.adcode) : entity.adcode != null) return false;
        if (vehLvs != null ? !vehLvs.equals(entity.vehLvs) : entity.vehLvs != null) return false;
        if (entBusiUuid != null ? !entBusiUuid.equals(entity.entBusiUuid) : entity.entBusiUuid != null)
            return false;
        return appid != null ? appid.equals(entity.appid) : entity.appid == null;

    }

    @Override
    public int hashCode() {
        // Builds the hash from the same fields equals checks, in declaration order, with each null
        // reference contributing 0. For example, with uuid and label null and status 1, result
        // goes 0, then 0, then 31*0+1 = 1, and type 0 then gives 31*1+0 = 31. Int overflow wraps
        // silently along the chain.
        int result = uuid != null ? uuid.hashCode() : 0;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + status;
        result = 31 * result + type;
        result = 31 * result + typeTime;
        result = 31 * result + typeFare;
        result = 31 * result + typeTip;
        result = 31 * result + typePassChange;
        result = 31 * result + typeRemark;
        result = 31 * result + typeService;
        result = 31 * result + (carImgUrl != null ? carImgUrl.hashCode() : 0);
        result = 31 * result + (adcode != null ? adcode.hashCode() : 0);
        result = 31 * result + (vehLvs != null ? vehLvs.hashCode() : 0);
        result = 31 * result + (entBusiUuid != null ? entBusiUuid.hashCode() : 0);
        result = 31 * result + (appid != null ? appid.hashCode() : 0);
        return result;
    }
}
