/*
 * Extension point whose default is a piece of text.
 */
package com.ai.bmg.domain.model;

import javax.persistence.Entity;

import lombok.Getter;

@Entity
@Getter
public class TextExtension extends Extension {
    private String defaultText;
}
