package com.briratia.bata.stockmanager;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One "article searched" alert received by the stock manager. read is set once the alert is
 * handled (delivered or not found); notfound marks the "Not Found" case.
 */
@Entity
public class Article {

    @PrimaryKey(autoGenerate = true)
    public int id;
    public String name;
    public String size;
    public String mrp;
    public String time;
    public String type;
    public boolean notfound;
    public boolean read;
    public String empCode;

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setNotfound(boolean notfound) {
        this.notfound = notfound;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    @Override
    public String toString() {
        return "Article{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", size='" + size + '\'' +
                ", mrp='" + mrp + '\'' +
                ", time='" + time + '\'' +
                ", type='" + type + '\'' +
                ", read='" + read + '\'' +
                ", notfound='" + notfound + '\'' +
                ", empCode='" + empCode + '\'' +
                '}';
    }
}
