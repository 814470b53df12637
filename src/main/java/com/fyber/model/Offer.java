/*
 * Holds one offer as a mutable value, passed around as a Result: an amount in a currency, an offer
 * id, a title, and whether the offer is completed.
 */
package com.fyber.model;

import com.fyber.request.Result;

/**
 * Represents an offer
 */
public final class Offer implements Result {

    public double amount;
    public String currency;
    public String offerId;
    public String title;
    public boolean completed;

    /**
     * Default constructor
     *
     */
    public Offer(double amount, String currency, String offerId, String title, boolean completed)  {
        this.amount = amount;
        this.currency = currency;
        this.offerId = offerId;
        this.title = title;
        this.completed = completed;
    }
}
