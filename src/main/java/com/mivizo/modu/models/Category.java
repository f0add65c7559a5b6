/*
 * Empty model: Gson turns each category object into an instance without fields.
 */
package com.mivizo.modu.models;

public class Category {
}
