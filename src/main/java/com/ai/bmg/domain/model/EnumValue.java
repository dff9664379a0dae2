/*
 * One value of an enum extension: a code plus an Integer isDefault marker.
 */
package com.ai.bmg.domain.model;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;

@Entity
@Getter
public class EnumValue {
    @Id
    private Long enumValueId;
    private String code;
    private Integer isDefault;
}
