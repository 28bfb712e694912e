/*
 * Describes one table of a shop: its shop id, table number, a type number and a total, all kept as
 * strings behind plain accessors.
 */
package com.example.ordering.bean;

import com.example.searchapp.bean.BaseEntity;

import java.io.Serializable;

public class OrderingTableBean extends BaseEntity implements Serializable {
    private String ShopId;
    private String TableNumber;

    public String getShopId() {
        return ShopId;
    }

    public void setShopId(String shopId) {
        ShopId = shopId;
    }

    public String getTableNumber() {
        return TableNumber;
    }

    public void setTableNumber(String tableNumber) {
        TableNumber = tableNumber;
    }

    public String getTypeNo() {
        return TypeNo;
    }

    public void setTypeNo(String typeNo) {
        TypeNo = typeNo;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }

    /**
     * Declared after the accessors but used by them just like the fields above; both start as
     * null.
     */
    private String TypeNo;
    private String Total;

}
