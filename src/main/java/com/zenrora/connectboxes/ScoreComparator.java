/*
 * Orders integers from highest to lowest, so sorting scores with it puts the best first.
 */
package com.zenrora.connectboxes;

import java.util.Comparator;

public class ScoreComparator implements Comparator<Integer> {

    @Override
    public int compare(Integer lhs, Integer rhs) {
        if (lhs > rhs) {
            return -1;
        } else if (lhs < rhs) {
            return 1;
        } else {
            return 0;
        }
    }
}
