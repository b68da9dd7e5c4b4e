/*
 * Jakarta Persistence test customer: a name, and orders mapped by Orders.customer.
 */
package com.obriro.jpa.remote.hibernate6.sample;

import java.util.List;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;

@Entity
public class Customer {
  @Id
  Long id;
  String name;
  @OneToMany(mappedBy = "customer")
  List<Orders> orders;
}
