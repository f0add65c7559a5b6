// Stand-in for the RevenueCat billing library (a store billing service, not rebuilt here): one
// offering's packages; weekly, monthly and annual are the packages with the reserved identifiers.
package com.revenuecat.purchases;

import java.util.List;

public final class Offering {
    private final List<Package> packages;

    Offering(List<Package> packages) {
        this.packages = packages;
    }

    /** Null if the offering has no weekly package; likewise for monthly and annual. */
    public Package getWeekly() {
        return find("$rc_weekly");
    }

    public Package getMonthly() {
        return find("$rc_monthly");
    }

    public Package getAnnual() {
        return find("$rc_annual");
    }

    public List<Package> getAvailablePackages() {
        return packages;
    }

    private Package find(String identifier) {
        for (Package p : packages) {
            if (p.getIdentifier().equals(identifier)) return p;
        }
        return null;
    }
}
