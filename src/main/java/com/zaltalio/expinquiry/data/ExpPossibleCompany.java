/*
 * Plain mutable holder, not a database model, that pairs an express number with a list of string
 * pairs; both fields start null, and toString prints them as they stand.
 */
package com.zaltalio.expinquiry.data;

import android.support.v4.util.Pair;

import java.util.List;

public class ExpPossibleCompany {
    private String                  expNumber;
    /**
     * The setter stores the list reference it receives and the getter returns that same reference,
     * so changes made through either are shared.
     */
    private List<Pair<String, String>> possibleCompanies;

    public String getExpNumber() {

        return expNumber;
    }

    public void setExpNumber(String expNumber) {
        this.expNumber = expNumber;
    }

    public List<Pair<String, String>> getPossibleCompanies() {
        return possibleCompanies;
    }

    public void setPossibleCompanies(List<Pair<String, String>> possibleCompanies) {
        this.possibleCompanies = possibleCompanies;
    }

    @Override
    public String toString() {
        return "ExpPossibleCompany{" +
                       "expNumber='" + expNumber + '\'' +
                       ", possibleCompanies=" + possibleCompanies +
                       '}';
    }
}
