/*
 * Test entity: an order with an int amount, a LocalDate and a customer.
 */
package com.obriro.jpa.remote.hibernate5.sample;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Orders {
  @Id
  Long id;
  int amount;
  java.time.LocalDate placed;
  @ManyToOne
  Customer customer;
}
