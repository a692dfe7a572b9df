/*
 * Integer codes for the four plan priorities, from 1001 to 1004; the plan list adapter picks its
 * marker colors from these values.
 */
package com.galrarix.iting.app.timemanagement.dto;

public interface TMDegreeID {
    /**
     * 重要且紧急
     */
    int IMPORTANT_AND_URGENT = 1001;
    /**
     * 重要不紧急
     */
    int IMPORTANT_AND_NOT_URGENT = 1002;
    /**
     * 不重要但紧急
     */
    int NOT_IMPORTANT_AND_URGENT = 1003;
    /**
     * 不重要且不紧急
     */
    int NOT_IMPORTANT_AND_NOT_URGENT = 1004;
}
