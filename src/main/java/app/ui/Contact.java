/*
 * Contact model holding a name, a number and an initial. setName sets initial to the uppercased
 * first character of the name, so the two-argument constructor needs a non-null, non-empty name or
 * it throws.
 */
package app.ui;

public class Contact{
     String initial;
     String name;
     String number;
     public Contact() {}

     public String getName() {
          return name;
     }

     public String getNumber() {
          return number;
     }

     public String getInitial() {
          return initial;
     }

     public void setName(String name) {
          this.name = name;
          updateInitial(
                  String.valueOf(
                          this.name.charAt(0)
                  )
          );
     }

     private void updateInitial(
             String initial
     ) {
          this.initial = initial
                  .toUpperCase();
     }

     public void setNumber(
             String number
     ) {
          this.number = number;
     }

     public Contact(String name, String number) {
          setName(name);
          setNumber(number);
     }

     @Override
     public boolean equals(
             Object obj
     ) {
          // Equality is identity only, which lets ContactsAdapter's items.remove(contact) remove
          // that exact instance.
          return this == obj;
     }
}
