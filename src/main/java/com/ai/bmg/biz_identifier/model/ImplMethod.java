/*
 * Mapped superclass that gives every method entity an id, a method name and a role. The role is
 * stored as the enum constant's name, so renaming a constant leaves existing rows holding a name
 * that no longer maps.
 */
package com.ai.bmg.biz_identifier.model;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import lombok.Getter;

@MappedSuperclass
@Getter
public class ImplMethod {
    @Id
    private Long implMethodId;
    private String name;
    @Enumerated(EnumType.STRING)
    private MethodImplType methodImplType;

    public enum MethodImplType {
        Before, After, Replace, Exception
    }
}
