/*
 * JPA entity holding an ability row's id and code, read through Lombok getters.
 */
package com.ai.bmg.ability.model;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;

@Entity
@Getter
public class Ability {
    @Id
    private Long abilityId;
    private String code;
}
