/*
 * Entity holding an id and a string of interface parameters.
 */
package com.ai.bmg.domain.model;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;

@Entity
@Getter
public class ClassInterface {
    @Id
    private Long classInterfaceId;
    private String parameters;
}
