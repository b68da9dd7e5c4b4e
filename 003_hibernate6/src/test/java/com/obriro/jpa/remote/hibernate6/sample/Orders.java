/*
 * Jakarta Persistence test order with an int amount, a LocalDate placed field and a customer.
 */
package com.obriro.jpa.remote.hibernate6.sample;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;

@Entity
public class Orders {
  @Id
  Long id;
  int amount;
  java.time.LocalDate placed;
  @ManyToOne
  Customer customer;
}
