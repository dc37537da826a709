/*
 * Holds a street, city and postal code as plain strings, with getters and setters and no checks,
 * and is Serializable so it can be passed around as a whole.
 */
package it.h3g.areaclienti3.data;

import java.io.Serializable;

public class ContactData implements Serializable {

    private String street;
    private String city;
    private String postalCode;

    public String getStreet() {
        return street;
    }
    public void setStreet(String street) {
        this.street = street;
    }
    public String getCity() {
        return city;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public String getPostalCode() {
        return postalCode;
    }
    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

}
