/*
 * Scenario entity holding an id and a code.
 */
package com.ai.bmg.scenario.model;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;

@Entity
@Getter
public class Scenario {
    @Id
    private Long scenarioId;
    private String code;
}
