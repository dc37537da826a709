/*
 * Holds a service code, key, description and product map. Equality and hashing use only the key,
 * so two items with the same key match in sets and maps whatever their other fields hold.
 */
package it.h3g.areaclienti3.data;

import java.io.Serializable;

public class ServiceItem implements Serializable {
	private String code = null;
	private String key = null;
	private ProductMap products = null;
	private String description = null;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public ProductMap getProducts() {
		return products;
	}

	public void setProducts(ProductMap products) {
		this.products = products;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		if (o == this) {
			return true;
		}

		// An item with a null key is equal only to itself, through the identity check above. Two
		// keyless items are therefore never equal, even though both hash to 0.
		if (!(o instanceof ServiceItem) || this.key == null) {
			return false;
		}

		return this.key.equals(((ServiceItem) o).key);
	}

	/**
	 * The hash comes from key, matching equals; a null key hashes to 0.
	 */
	@Override
	public int hashCode() {
		return this.key == null ? 0 : this.key.hashCode();
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
